/*
 * Implements AppsDao over Room's DBApp table, where each row holds a key column, dbPackageName,
 * plus the six columns of an embedded App. Writes go through adapters and a shared statement built
 * once in the constructor, and each write call runs in its own transaction. get and getCount
 * return RxJava Singles that run their query only when subscribed. getByName and getByBlock return
 * paging DataSource.Factory objects whose sources invalidate when the dbapp table changes. Every
 * reader maps rows back to DBApp the same way, and turns a row whose six App columns are all NULL
 * into a null App.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.App;
import com.zenratec.antisocial_personal.entities.db.DBApp;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Single;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AppsDao_Impl implements AppsDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so an insert that clashes with an existing key replaces the old row
   * instead of failing.
   */
  private final EntityInsertionAdapter<DBApp> __insertionAdapterOfDBApp;

  /**
   * Deletes match on dbPackageName alone; every other field of the DBApp passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DBApp> __deletionAdapterOfDBApp;

  /**
   * One statement shared by every clear call; clear must acquire it and hand it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBApp = new EntityInsertionAdapter<DBApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DBApp` (`dbPackageName`,`appName`,`packageName`,`icon`,`blockUpdate`,`spentTime`,`blocked`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBApp value) {
        // Binding slots are 1-based and follow the column order in createQuery above, so slot 1 is
        // dbPackageName and slots 2 to 7 are the App fields.
        if (value.getDbPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDbPackageName());
        }
        App app = value.getApp();
        // With a null App, all six App columns become NULL. Readers treat exactly that pattern as
        // a null App, so a DBApp saved with no App reads back with no App.
        if (app != null) {
          if (app.getAppName() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, app.getAppName());
          }
          if (app.getPackageName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, app.getPackageName());
          }
          if (app.getIcon() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, app.getIcon());
          }
          // blockUpdate and spentTime are stored as plain integers, with no conversion.
          stmt.bindLong(5, app.getBlockUpdate());
          stmt.bindLong(6, app.getSpentTime());
          final int _tmp;
          // SQLite has no boolean type, so blocked is stored as 1 for true and 0 for false.
          // getByBlock relies on this encoding.
          _tmp = app.getBlocked() ? 1 : 0;
          stmt.bindLong(7, _tmp);
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__deletionAdapterOfDBApp = new EntityDeletionOrUpdateAdapter<DBApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DBApp` WHERE `dbPackageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBApp value) {
        if (value.getDbPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDbPackageName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbapp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBApp dbApp) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    try {
      __insertionAdapterOfDBApp.insert(dbApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DBApp> dbApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row fails, none of them is kept. An
      // empty list writes nothing.
      __insertionAdapterOfDBApp.insert(dbApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final List<DBApp> dbApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one keyed delete per element. An element whose dbPackageName matches no row changes
      // nothing and raises no error.
      __deletionAdapterOfDBApp.handleMultiple(dbApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row in the table is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<List<DBApp>> get() {
    final String _sql = "SELECT * FROM dbapp";
    // A pooled query with no arguments. It is held until the Callable's finalize releases it, so
    // every subscription to the Single can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database here. The query runs on each subscription, on whatever thread
    // subscribes.
    return RxRoom.createSingle(new Callable<List<DBApp>>() {
      @Override
      public List<DBApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than by position, and the lookup throws if one is
          // missing, so the mapping still holds if the SELECT * column order changes.
          final int _cursorIndexOfDbPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "dbPackageName");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfBlockUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "blockUpdate");
          final int _cursorIndexOfSpentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "spentTime");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          // Presizes the list to the row count. An empty table yields an empty list, not an error.
          final List<DBApp> _result = new ArrayList<DBApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBApp _item;
            final String _tmpDbPackageName;
            _tmpDbPackageName = _cursor.getString(_cursorIndexOfDbPackageName);
            final App _tmpApp;
            // A null App is rebuilt only when all six columns are NULL. For example, a row written
            // with a null App has NULL in all six and comes back as null, while a row with only
            // appName set still produces an App.
            if (((_cursor.isNull(_cursorIndexOfAppName)) && (_cursor.isNull(_cursorIndexOfPackageName)) && (_cursor.isNull(_cursorIndexOfIcon)) && (_cursor.isNull(_cursorIndexOfBlockUpdate)) && (_cursor.isNull(_cursorIndexOfSpentTime)) && (_cursor.isNull(_cursorIndexOfBlocked)))) {
              _tmpApp = null;
            } else {
              final String _tmpAppName;
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
              final String _tmpPackageName;
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              final String _tmpIcon;
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              final long _tmpBlockUpdate;
              _tmpBlockUpdate = _cursor.getLong(_cursorIndexOfBlockUpdate);
              final long _tmpSpentTime;
              _tmpSpentTime = _cursor.getLong(_cursorIndexOfSpentTime);
              final boolean _tmpBlocked;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfBlocked);
              // Any nonzero value reads as true, which reverses the 1 or 0 written by the
              // insertion adapter.
              _tmpBlocked = _tmp != 0;
              _tmpApp = new App(_tmpAppName,_tmpPackageName,_tmpIcon,_tmpBlockUpdate,_tmpSpentTime,_tmpBlocked);
            }
            _item = new DBApp(_tmpApp,_tmpDbPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failure while mapping rows does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getCount() {
    // COUNT(packageName) skips rows whose packageName is NULL. For example, three rows, one of
    // them saved with a null App, give 2.
    final String _sql = "SELECT COUNT(packageName) FROM dbapp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT without GROUP BY always yields exactly one non-null row, so this branch is the
          // normal path.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Kept as a guard: an empty or NULL result makes the Single fail with
          // EmptyResultSetException instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, DBApp> getByName(final String name) {
    // Matches any appName that contains name as a substring. For example, "ma" matches both
    // "Gmail" and "Maps", since SQLite's LIKE ignores ASCII case. Percent and underscore
    // characters inside name act as wildcards. A null name makes the pattern NULL, so no row
    // matches. Results are sorted by appName, ignoring case.
    final String _sql = "SELECT * FROM dbapp WHERE appName LIKE '%' || ? || '%' ORDER BY appName COLLATE NOCASE";
    // The argument is bound once, here, and that one bound statement is shared by every DataSource
    // this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    return new DataSource.Factory<Integer, DBApp>() {
      @Override
      public LimitOffsetDataSource<DBApp> create() {
        // Each source fetches pages with LIMIT and OFFSET over the bound query and watches the
        // dbapp table. A change there invalidates the source, and the paging library then asks
        // create for a fresh one.
        return new LimitOffsetDataSource<DBApp>(__db, _statement, false, new String[]{"dbapp"}) {
          @Override
          public List<DBApp> convertRows(Cursor cursor) {
            final int _cursorIndexOfDbPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "dbPackageName");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfBlockUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "blockUpdate");
            final int _cursorIndexOfSpentTime = CursorUtil.getColumnIndexOrThrow(cursor, "spentTime");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
            final List<DBApp> _result = new ArrayList<DBApp>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DBApp _item;
              final String _tmpDbPackageName;
              _tmpDbPackageName = cursor.getString(_cursorIndexOfDbPackageName);
              final App _tmpApp;
              if (((cursor.isNull(_cursorIndexOfAppName)) && (cursor.isNull(_cursorIndexOfPackageName)) && (cursor.isNull(_cursorIndexOfIcon)) && (cursor.isNull(_cursorIndexOfBlockUpdate)) && (cursor.isNull(_cursorIndexOfSpentTime)) && (cursor.isNull(_cursorIndexOfBlocked)))) {
                _tmpApp = null;
              } else {
                final String _tmpAppName;
                _tmpAppName = cursor.getString(_cursorIndexOfAppName);
                final String _tmpPackageName;
                _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
                final String _tmpIcon;
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
                final long _tmpBlockUpdate;
                _tmpBlockUpdate = cursor.getLong(_cursorIndexOfBlockUpdate);
                final long _tmpSpentTime;
                _tmpSpentTime = cursor.getLong(_cursorIndexOfSpentTime);
                final boolean _tmpBlocked;
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfBlocked);
                _tmpBlocked = _tmp != 0;
                _tmpApp = new App(_tmpAppName,_tmpPackageName,_tmpIcon,_tmpBlockUpdate,_tmpSpentTime,_tmpBlocked);
              }
              _item = new DBApp(_tmpApp,_tmpDbPackageName);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, DBApp> getByBlock(final boolean block) {
    // IS compares with the stored 1 or 0. Rows saved with a null App have NULL in blocked, and
    // NULL IS 1 and NULL IS 0 are both false, so those rows appear in neither list.
    final String _sql = "SELECT * FROM dbapp WHERE blocked IS ? ORDER BY appName COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Encodes the flag the same way the insertion adapter does: true becomes 1 and false becomes
    // 0.
    _tmp = block ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new DataSource.Factory<Integer, DBApp>() {
      @Override
      public LimitOffsetDataSource<DBApp> create() {
        // Shares the dbapp invalidation and paging behaviour of getByName.
        return new LimitOffsetDataSource<DBApp>(__db, _statement, false, new String[]{"dbapp"}) {
          @Override
          public List<DBApp> convertRows(Cursor cursor) {
            final int _cursorIndexOfDbPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "dbPackageName");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "appName");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfBlockUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "blockUpdate");
            final int _cursorIndexOfSpentTime = CursorUtil.getColumnIndexOrThrow(cursor, "spentTime");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
            final List<DBApp> _result = new ArrayList<DBApp>(cursor.getCount());
            while(cursor.moveToNext()) {
              final DBApp _item;
              final String _tmpDbPackageName;
              _tmpDbPackageName = cursor.getString(_cursorIndexOfDbPackageName);
              final App _tmpApp;
              if (((cursor.isNull(_cursorIndexOfAppName)) && (cursor.isNull(_cursorIndexOfPackageName)) && (cursor.isNull(_cursorIndexOfIcon)) && (cursor.isNull(_cursorIndexOfBlockUpdate)) && (cursor.isNull(_cursorIndexOfSpentTime)) && (cursor.isNull(_cursorIndexOfBlocked)))) {
                _tmpApp = null;
              } else {
                final String _tmpAppName;
                _tmpAppName = cursor.getString(_cursorIndexOfAppName);
                final String _tmpPackageName;
                _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
                final String _tmpIcon;
                _tmpIcon = cursor.getString(_cursorIndexOfIcon);
                final long _tmpBlockUpdate;
                _tmpBlockUpdate = cursor.getLong(_cursorIndexOfBlockUpdate);
                final long _tmpSpentTime;
                _tmpSpentTime = cursor.getLong(_cursorIndexOfSpentTime);
                final boolean _tmpBlocked;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfBlocked);
                _tmpBlocked = _tmp_1 != 0;
                _tmpApp = new App(_tmpAppName,_tmpPackageName,_tmpIcon,_tmpBlockUpdate,_tmpSpentTime,_tmpBlocked);
              }
              _item = new DBApp(_tmpApp,_tmpDbPackageName);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
