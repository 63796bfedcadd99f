/*
 * Stores unlock statistics by chart period: each row holds a statistic and a ChartPeriod, and
 * Converters turns both into text. insert writes or replaces one row, and clear deletes all rows,
 * each in its own transaction. get(period) returns a Single that, on subscription, emits the first
 * row whose stored period text equals the converted argument. If no row matches, it fails with
 * EmptyResultSetException.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.ChartPeriod;
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic;
import com.zenratec.antisocial_personal.entities.db.DBDailyUnlocksStatistic;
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
public final class DailyUnlocksStatisticDao_Impl implements DailyUnlocksStatisticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBDailyUnlocksStatistic> __insertionAdapterOfDBDailyUnlocksStatistic;

  /**
   * Shared by the insert binding and get, so a stored value and its lookup key are encoded the
   * same way.
   */
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DailyUnlocksStatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDailyUnlocksStatistic = new EntityInsertionAdapter<DBDailyUnlocksStatistic>(__db) {
      @Override
      public String createQuery() {
        // A clashing row is overwritten rather than causing a constraint error.
        return "INSERT OR REPLACE INTO `DBDailyUnlocksStatistic` (`value`,`period`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDailyUnlocksStatistic value) {
        final String _tmp;
        // A statistic that the converter turns into null is stored as SQL NULL.
        _tmp = __converters.dailyUnlocksStatsToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // Writing and lookup use the same period text, so periodToString must give the same text
        // for a period each time.
        _tmp_1 = __converters.periodToString(value.getPeriod());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
      }
    };
    // The delete statement is compiled once and shared across calls to clear.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbdailyunlocksstatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDailyUnlocksStatistic stat) {
    // Refuses to run this blocking write inside a coroutine-based transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDailyUnlocksStatistic.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released after endTransaction in finally, so a failed delete still
    // frees it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; on an empty table this changes nothing and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Single<DBDailyUnlocksStatistic> get(final ChartPeriod period) {
    final String _sql = "SELECT * FROM dbdailyunlocksstatistic WHERE period = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // If the period converts to null, the query is bound to NULL and can match no row, so the
    // Single fails.
    _tmp = __converters.periodToString(period);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The query is deferred; each subscriber runs it again.
    return RxRoom.createSingle(new Callable<DBDailyUnlocksStatistic>() {
      @Override
      public DBDailyUnlocksStatistic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final DBDailyUnlocksStatistic _result;
          // At most one row is mapped, and extra rows with the same period text are skipped.
          if(_cursor.moveToFirst()) {
            final DailyUnlocksStatistic _tmpValue;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfValue);
            // The value column is read with no null check and decoded as is.
            _tmpValue = __converters.getDailyUnlocksStatsFromString(_tmp_1);
            final ChartPeriod _tmpPeriod;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
            _tmpPeriod = __converters.getPeriodFromString(_tmp_2);
            _result = new DBDailyUnlocksStatistic(_tmpValue,_tmpPeriod);
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException, because a Single cannot carry
          // null.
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
