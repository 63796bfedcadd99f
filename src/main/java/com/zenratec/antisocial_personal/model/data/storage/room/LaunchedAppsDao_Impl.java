/*
 * Persists launched-app records for Room: insert and insertAll write rows through one shared
 * insertion adapter, clear empties the table, and get returns every row wrapped in an RxJava
 * Single. Writes turn each LaunchedApp into text with the Converters instance, and get turns that
 * text back with the same instance, so the two directions must stay in step. Each write runs in
 * its own database transaction, while get only runs its query once the Single is subscribed.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import com.zenratec.antisocial_personal.entities.LaunchedApp;
import com.zenratec.antisocial_personal.entities.db.DBLaunchedApp;
import com.zenratec.antisocial_personal.model.data.storage.Converters;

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
 * Stores DBLaunchedApp rows. The launched app is kept as one text column through Converters; the
 * id is handed out by the table.
 */
@SuppressWarnings("unchecked")
public final class LaunchedAppsDao_Impl implements LaunchedAppsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by both insert and insertAll, so both follow the same
   * SQL and binding rules.
   */
  private final EntityInsertionAdapter<DBLaunchedApp> __insertionAdapterOfDBLaunchedApp;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LaunchedAppsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBLaunchedApp = new EntityInsertionAdapter<DBLaunchedApp>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so the AUTOINCREMENT column gives the row a new id.
        return "INSERT OR REPLACE INTO `DBLaunchedApp` (`app`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBLaunchedApp value) {
        final String _tmp;
        // A null from the converter binds SQL NULL below, so stored rows may hold NULL in the app
        // column.
        _tmp = __converters.launchedAppToString(value.getApp());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // With a nonzero id, OR REPLACE overwrites whatever row already holds that id instead of
        // failing on the key.
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dblaunchedapp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBLaunchedApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBLaunchedApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, and since setTransactionSuccessful was then never
      // reached, the transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DBLaunchedApp> apps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits together or not at all.
      __insertionAdapterOfDBLaunchedApp.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after it ends, so
    // the shared statement goes back for reuse even when the delete fails.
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
  public Single<List<DBLaunchedApp>> get() {
    final String _sql = "SELECT * FROM dblaunchedapp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DBLaunchedApp>>() {
      @Override
      public List<DBLaunchedApp> call() throws Exception {
        // Runs each time the Single is subscribed, so every subscriber reads the table as it is at
        // that moment; an empty table yields an empty list, not an error.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<DBLaunchedApp> _result = new ArrayList<DBLaunchedApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBLaunchedApp _item;
            final LaunchedApp _tmpApp;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfApp);
            _tmpApp = __converters.getLaunchedAppFromString(_tmp);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new DBLaunchedApp(_tmpApp,_tmpId);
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
