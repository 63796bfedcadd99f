/*
 * Records unlock events in Room as plain numbers: insert adds one DBUnlock, clear removes every
 * row, and get lists all rows inside an RxJava Single. The value column is bound and read as a
 * long with no Converters step, and the id is read back so callers see the one the table assigned.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import com.zenratec.antisocial_personal.entities.db.DBUnlock;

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

/**
 * Stores DBUnlock rows, one per screen unlock not yet sent; the id is handed out by the table.
 */
@SuppressWarnings("unchecked")
public final class UnlocksDao_Impl implements UnlocksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBUnlock> __insertionAdapterOfDBUnlock;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UnlocksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBUnlock = new EntityInsertionAdapter<DBUnlock>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the AUTOINCREMENT column gives the row a new id.
        return "INSERT OR REPLACE INTO `DBUnlock` (`value`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUnlock value) {
        // The value goes in as a 64-bit integer and comes back through getLong, so it round-trips
        // without any conversion.
        stmt.bindLong(1, value.getValue());
        // A nonzero id overwrites the row that already has it, through OR REPLACE.
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbunlock";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBUnlock unlock) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUnlock.insert(unlock);
      __db.setTransactionSuccessful();
    } finally {
      // Reached on success and on failure; a transaction not marked successful is rolled back
      // here.
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned after the transaction closes, even when the delete throws, so the next clear can
      // reuse it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<List<DBUnlock>> get() {
    final String _sql = "SELECT * FROM dbunlock";
    // Created once per get call and reused by every subscription until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DBUnlock>>() {
      @Override
      public List<DBUnlock> call() throws Exception {
        // Runs on every subscription, so each subscriber gets a fresh read; no rows gives an empty
        // list rather than an error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<DBUnlock> _result = new ArrayList<DBUnlock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBUnlock _item;
            final long _tmpValue;
            _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new DBUnlock(_tmpValue,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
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
