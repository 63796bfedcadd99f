/*
 * Keeps the main statistic in Room: insert writes a DBMainStatistic whose MainStatistic value is
 * turned into text by Converters, clear deletes every row, and get reads a row back into a
 * DBMainStatistic wrapped in an RxJava Single. The id is bound exactly as given, so rows with
 * equal ids overwrite one another. Each write runs inside its own transaction, while the read runs
 * only when the Single is subscribed.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.MainStatistic;
import com.zenratec.antisocial_personal.entities.db.DBMainStatistic;
import com.zenratec.antisocial_personal.model.data.storage.Converters;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;
import io.reactivex.Single;

/**
 * Stores the DBMainStatistic row. The value column holds the string made by Converters; the id is
 * fixed, so the table keeps one row.
 */
@SuppressWarnings("unchecked")
public final class MainStatisticDao_Impl implements MainStatisticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBMainStatistic> __insertionAdapterOfDBMainStatistic;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MainStatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBMainStatistic = new EntityInsertionAdapter<DBMainStatistic>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row with the same id.
        return "INSERT OR REPLACE INTO `DBMainStatistic` (`value`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBMainStatistic value) {
        final String _tmp;
        _tmp = __converters.mainStatsToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // Unlike the insert paths that wrap the id in nullif, an id of 0 is stored as 0 here, so
        // inserting twice with the same id leaves a single row.
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbmainstatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBMainStatistic stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits only if the adapter's insert returns without throwing; otherwise endTransaction in
      // the finally block rolls the write back.
      __insertionAdapterOfDBMainStatistic.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and handed back in the finally block after it ends, so a failed
    // delete still returns the shared statement.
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
  public Single<DBMainStatistic> get() {
    final String _sql = "SELECT * FROM dbmainstatistic";
    // No bind arguments; this one query object is shared by every subscription of the returned
    // Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<DBMainStatistic>() {
      @Override
      public DBMainStatistic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final DBMainStatistic _result;
          // Only the first row is mapped; with no ORDER BY, which row comes first when there are
          // several is left to SQLite.
          if(_cursor.moveToFirst()) {
            final MainStatistic _tmpValue;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfValue);
            // The stored text reaches the converter as read, so a NULL value column arrives there
            // as null.
            _tmpValue = __converters.getMainStatsFromString(_tmp);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new DBMainStatistic(_tmpValue,_tmpId);
          } else {
            _result = null;
          }
          // An empty table ends in EmptyResultSetException rather than a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
