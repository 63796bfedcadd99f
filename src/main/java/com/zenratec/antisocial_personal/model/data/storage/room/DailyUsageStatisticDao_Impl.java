/*
 * Stores usage statistics keyed by chart period, using Converters to turn both the statistic and
 * the ChartPeriod into text columns. insert and clear each run in their own transaction on the
 * caller's thread. get(period) builds a bound query and returns a Single that looks up the row
 * with matching period text when subscribed. That Single emits the first matching row, or fails
 * with EmptyResultSetException when there is none.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.ChartPeriod;
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic;
import com.zenratec.antisocial_personal.entities.db.DBDailyUsageStatistic;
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
public final class DailyUsageStatisticDao_Impl implements DailyUsageStatisticDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBDailyUsageStatistic> __insertionAdapterOfDBDailyUsageStatistic;

  /**
   * The same converter encodes on insert and decodes in get, so both directions use one text
   * format.
   */
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DailyUsageStatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDailyUsageStatistic = new EntityInsertionAdapter<DBDailyUsageStatistic>(__db) {
      @Override
      public String createQuery() {
        // If the new row clashes with an existing one on a key or unique constraint, the old row
        // is deleted first.
        return "INSERT OR REPLACE INTO `DBDailyUsageStatistic` (`value`,`period`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBDailyUsageStatistic value) {
        final String _tmp;
        // Null from the converter is bound as SQL NULL, because bindString rejects null.
        _tmp = __converters.dailyUsageStatsToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // get later compares against this text, so periodToString must give the same text for a
        // period on every call.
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
        final String _query = "DELETE FROM dbdailyusagestatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDailyUsageStatistic stat) {
    // Guards against blocking writes from inside a coroutine-based transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // The row is committed only when setTransactionSuccessful runs, and otherwise endTransaction
    // rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBDailyUsageStatistic.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired and then released in finally, whatever the outcome.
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
  public Single<DBDailyUsageStatistic> get(final ChartPeriod period) {
    final String _sql = "SELECT * FROM dbdailyusagestatistic WHERE period = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // If this gives null, NULL is bound and period = NULL matches nothing, so the Single fails
    // with EmptyResultSetException.
    _tmp = __converters.periodToString(period);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Nothing runs until subscription, and each subscriber repeats the query.
    return RxRoom.createSingle(new Callable<DBDailyUsageStatistic>() {
      @Override
      public DBDailyUsageStatistic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final DBDailyUsageStatistic _result;
          // Only the first row is mapped; any more rows with the same period text are skipped.
          if(_cursor.moveToFirst()) {
            final DailyUsageStatistic _tmpValue;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfValue);
            // The stored text is passed to the converter with no null check.
            _tmpValue = __converters.getDailyUsageStatsFromString(_tmp_1);
            final ChartPeriod _tmpPeriod;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
            _tmpPeriod = __converters.getPeriodFromString(_tmp_2);
            _result = new DBDailyUsageStatistic(_tmpValue,_tmpPeriod);
          } else {
            _result = null;
          }
          // An empty result raises an error because a Single cannot emit null.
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
