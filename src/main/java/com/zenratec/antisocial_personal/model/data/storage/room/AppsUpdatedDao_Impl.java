/*
 * Keeps a table of app records, each with a name, package, icon, two numeric fields and a blocked
 * flag. insert writes one record and replaces any row it conflicts with, clear deletes every row,
 * and get reads all rows back as a Single list. The two writes run at once on the caller's thread,
 * each inside a transaction that is rolled back if its statement throws. The read does not run
 * until the Single is subscribed. All statements share the database handle given to the
 * constructor.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import com.zenratec.antisocial_personal.entities.db.DBUpdateApp;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Single;

@SuppressWarnings("unchecked")
public final class AppsUpdatedDao_Impl implements AppsUpdatedDao {
  /**
   * Every statement, transaction and query goes through this handle.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUpdateApp> __insertionAdapterOfDBUpdateApp;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppsUpdatedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles this insert statement once and reuses it for later inserts.
    this.__insertionAdapterOfDBUpdateApp = new EntityInsertionAdapter<DBUpdateApp>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a record that clashes with an existing row on a key or unique
        // constraint deletes that row and takes its place, so a second insert of the same key
        // keeps the newer record instead of failing.
        return "INSERT OR REPLACE INTO `DBUpdateApp` (`appName`,`packageName`,`icon`,`blockUpdate`,`spentTime`,`blocked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUpdateApp value) {
        // Placeholder numbers 1 to 6 follow the column order in the query. Each text field is
        // checked so that a null name, package or icon is bound as SQL NULL, because bindString
        // rejects null.
        if (value.getAppName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getBlockUpdate());
        stmt.bindLong(5, value.getSpentTime());
        final int _tmp;
        // SQLite has no boolean type, so blocked is stored as 1 or 0; get turns any nonzero value
        // back into true.
        _tmp = value.getBlocked() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    // The delete statement is compiled once and handed out through acquire and release in clear.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbupdateapp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUpdateApp update) {
    // Fails fast if this blocking write is called from inside a coroutine-based transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    // If setTransactionSuccessful is not reached, endTransaction in finally rolls back, so a
    // failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUpdateApp.insert(update);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally, after the transaction ends, so it goes back for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<List<DBUpdateApp>> get() {
    // The query has no placeholders, so it is acquired from the pool with 0 arguments.
    final String _sql = "SELECT * FROM dbupdateapp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs the query again. An empty table gives an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<DBUpdateApp>>() {
      @Override
      public List<DBUpdateApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order under SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfBlockUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "blockUpdate");
          final int _cursorIndexOfSpentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final List<DBUpdateApp> _result = new ArrayList<DBUpdateApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBUpdateApp _item;
            final String _tmpAppName;
            // A SQL NULL in a text column stays null in the record.
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final long _tmpBlockUpdate;
            _tmpBlockUpdate = _cursor.getLong(_cursorIndexOfBlockUpdate);
            final long _tmpSpentTime;
            _tmpSpentTime = _cursor.getLong(_cursorIndexOfSpentTime);
            final boolean _tmpBlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            // For example, a stored 1 gives true and a stored 0 gives false.
            _tmpBlocked = _tmp != 0;
            _item = new DBUpdateApp(_tmpAppName,_tmpPackageName,_tmpIcon,_tmpBlockUpdate,_tmpSpentTime,_tmpBlocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if building a record throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
