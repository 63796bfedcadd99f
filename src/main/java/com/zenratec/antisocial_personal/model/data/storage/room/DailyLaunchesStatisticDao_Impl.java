/*
 * Stores launch statistics, each pairing a statistic value with a ChartPeriod, and both are
 * written to the table as text through a Converters instance. insert writes one row and replaces
 * any row it clashes with, and clear empties the table. get(period) returns a Single that emits
 * the row whose period text equals the converted argument. When no row matches, the Single fails
 * with EmptyResultSetException instead of emitting null, so callers must handle that error.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.ChartPeriod;
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic;
import com.zenratec.antisocial_personal.entities.db.DBDailyLaunchesStatistic;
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

@SuppressWarnings("unchecked")
public final class DailyLaunchesStatisticDao_Impl implements DailyLaunchesStatisticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBDailyLaunchesStatistic> __insertionAdapterOfDBDailyLaunchesStatistic;

  /**
   * One converter instance serves both writing and reading, so text is encoded and decoded the
   * same way.
   */
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DailyLaunchesStatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDailyLaunchesStatistic = new EntityInsertionAdapter<DBDailyLaunchesStatistic>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a key or unique constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `DBDailyLaunchesStatistic` (`value`,`period`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDailyLaunchesStatistic value) {
        final String _tmp;
        // The statistic object is stored as converter text, and a null from the converter is bound
        // as SQL NULL.
        _tmp = __converters.dailyLaunchesStatsToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // get matches rows on this same text, so periodToString must give the same string for a
        // period at write time and at read time.
        _tmp_1 = __converters.periodToString(value.getPeriod());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbdailylaunchesstatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDailyLaunchesStatistic stat) {
    // The insert runs in its own transaction, which rolls back if the adapter throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDailyLaunchesStatistic.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired here and released in finally, even if the delete
    // fails.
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
  public Single<DBDailyLaunchesStatistic> get(final ChartPeriod period) {
    // There is one placeholder, so the query is acquired with 1 argument.
    final String _sql = "SELECT * FROM dbdailylaunchesstatistic WHERE period = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // If the converter gives null, NULL is bound. Because period = NULL is never true in SQL, the
    // Single then fails with EmptyResultSetException.
    _tmp = __converters.periodToString(period);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The query does not run until subscription, and it runs again for each subscriber.
    return RxRoom.createSingle(new Callable<DBDailyLaunchesStatistic>() {
      @Override
      public DBDailyLaunchesStatistic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final DBDailyLaunchesStatistic _result;
          // Only the first matching row is read; other rows with the same period text are ignored.
          if(_cursor.moveToFirst()) {
            final DailyLaunchesStatistic _tmpValue;
            final String _tmp_1;
            // The text is read without a null check, so getDailyLaunchesStatsFromString receives
            // whatever the column holds.
            _tmp_1 = _cursor.getString(_cursorIndexOfValue);
            _tmpValue = __converters.getDailyLaunchesStatsFromString(_tmp_1);
            final ChartPeriod _tmpPeriod;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
            _tmpPeriod = __converters.getPeriodFromString(_tmp_2);
            _result = new DBDailyLaunchesStatistic(_tmpValue,_tmpPeriod);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is reported as an error.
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
