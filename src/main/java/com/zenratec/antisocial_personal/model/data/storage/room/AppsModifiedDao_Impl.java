/*
 * Implements AppsModifiedDao over Room's DBModifiedApp table, where each row holds an App
 * flattened into one string column, a status string and a packageName key. A Converters instance
 * turns the App into a string on the way in and rebuilds it on the way out. Inserts, deletes and
 * clear each run in their own transaction. get and getWithStatus return RxJava Singles that run
 * their query only when subscribed.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import com.zenratec.antisocial_personal.entities.App;
import com.zenratec.antisocial_personal.entities.db.DBModifiedApp;
import com.zenratec.antisocial_personal.model.data.storage.Converters;

import androidx.room.util.CursorUtil;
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
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;

public final class AppsModifiedDao_Impl implements AppsModifiedDao {
  private final RoomDatabase __db;

  /**
   * One Converters instance serves both directions, appToString for writes and getAppFromString
   * for reads. Reads rebuild the App from whatever writes stored, so those two methods have to
   * stay inverse to each other.
   */
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<DBModifiedApp> __insertionAdapterOfDBModifiedApp;

  private final EntityDeletionOrUpdateAdapter<DBModifiedApp> __deletionAdapterOfDBModifiedApp;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppsModifiedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBModifiedApp = new EntityInsertionAdapter<DBModifiedApp>(__db) {
      @Override
      public String createQuery() {
        // Uses INSERT OR REPLACE, so inserting a row whose key is already stored overwrites it
        // rather than failing.
        return "INSERT OR REPLACE INTO `DBModifiedApp` (`app`,`status`,`packageName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBModifiedApp value) {
        final String _tmp;
        // The App is converted before binding, and a null string from the converter is stored as
        // SQL NULL.
        _tmp = __converters.appToString(value.getApp());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
      }
    };
    this.__deletionAdapterOfDBModifiedApp = new EntityDeletionOrUpdateAdapter<DBModifiedApp>(__db) {
      @Override
      public String createQuery() {
        // Rows are found only by packageName; the app and status of the object passed in play no
        // part.
        return "DELETE FROM `DBModifiedApp` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBModifiedApp value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbmodifiedapp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBModifiedApp dbModifiedApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure leaves setTransactionSuccessful unreached, so endTransaction rolls the insert
      // back.
      __insertionAdapterOfDBModifiedApp.insert(dbModifiedApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DBModifiedApp> dbModifiedApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes in under one transaction, so a failure part way keeps none of them.
      __insertionAdapterOfDBModifiedApp.insert(dbModifiedApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBModifiedApp dbModifiedApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the one row keyed by this packageName. A key that matches no row changes nothing
      // and raises no error.
      __deletionAdapterOfDBModifiedApp.handle(dbModifiedApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<DBModifiedApp> dbModifiedApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One keyed delete runs per element, all inside the same transaction.
      __deletionAdapterOfDBModifiedApp.handleMultiple(dbModifiedApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and returned in finally, so it goes
    // back for reuse even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table, since the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<List<DBModifiedApp>> get() {
    final String _sql = "SELECT * FROM dbmodifiedapp";
    // Held until finalize releases it, so every subscription reruns this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DBModifiedApp>>() {
      @Override
      public List<DBModifiedApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name and the lookup throws if one is absent, so the mapping
          // does not depend on the order of SELECT *.
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final List<DBModifiedApp> _result = new ArrayList<DBModifiedApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBModifiedApp _item;
            final App _tmpApp;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfApp);
            // The stored text goes back through the converter to rebuild the App; this is the only
            // place a read turns that column back into an object.
            _tmpApp = __converters.getAppFromString(_tmp);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item = new DBModifiedApp(_tmpApp,_tmpStatus,_tmpPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a converter that throws does not leak the cursor.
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
  public Single<List<DBModifiedApp>> getWithStatus(final String status) {
    // Status must match the whole value exactly, including case. A null status matches no
    // rows.
    final String _sql = "SELECT * FROM dbmodifiedapp WHERE status = ?";
    // The status is bound once, here, and the same bound statement serves every subscription to
    // the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, status);
    }
    return RxRoom.createSingle(new Callable<List<DBModifiedApp>>() {
      @Override
      public List<DBModifiedApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final List<DBModifiedApp> _result = new ArrayList<DBModifiedApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBModifiedApp _item;
            final App _tmpApp;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfApp);
            // Rows are rebuilt with the same conversion as get.
            _tmpApp = __converters.getAppFromString(_tmp);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item = new DBModifiedApp(_tmpApp,_tmpStatus,_tmpPackageName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only when the Callable is finalized, not after each run.
        _statement.release();
      }
    });
  }
}
