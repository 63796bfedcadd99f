package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.ChartPeriod;
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic;
import com.zenratec.antisocial_personal.entities.db.DBDailyUnlocksStatistic;
import com.zenratec.antisocial_personal.model.data.storage.Converters;

import f.u.a;
import f.v.c;
import f.v.h_2;
import f.v.k_2;
import f.v.l_2;
import f.v.n_2;
import f.v.r.b;
import f.x.a.f_2;
import f.x.a.g.e_2;

import java.util.concurrent.Callable;

/**
 * Stores DBDailyUnlocksStatistic rows. Value and period are kept as strings made by Converters and
 * parsed back on read.
 */
@SuppressWarnings("unchecked")
public final class DailyUnlocksStatisticDao_Impl implements DailyUnlocksStatisticDao {
  private final h_2 __db;

  private final c<DBDailyUnlocksStatistic> __insertionAdapterOfDBDailyUnlocksStatistic;

  private final Converters __converters = new Converters();

  private final n_2 __preparedStmtOfClear;

  public DailyUnlocksStatisticDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDailyUnlocksStatistic = new c<DBDailyUnlocksStatistic>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing row that clashes on a key, where a plain INSERT would
        // fail.
        return "INSERT OR REPLACE INTO `DBDailyUnlocksStatistic` (`value`,`period`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, DBDailyUnlocksStatistic value) {
        final String _tmp;
        // A null string from the converter is bound as SQL NULL.
        _tmp = __converters.dailyUnlocksStatsToString(value.getValue());
        if (_tmp == null) {
          ((e_2) stmt).e.bindNull(1);
        } else {
          ((e_2) stmt).e.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.periodToString(value.getPeriod());
        if (_tmp_1 == null) {
          ((e_2) stmt).e.bindNull(2);
        } else {
          ((e_2) stmt).e.bindString(2, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfClear = new n_2(__db) {
      @Override
      public String createQuery() {
        // This deletes the rows for all periods at once.
        final String _query = "DELETE FROM dbdailyunlocksstatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDailyUnlocksStatistic stat) {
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
    final f_2 _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      ((f.x.a.g.f_2) _stmt).b();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public i.a.n_2<DBDailyUnlocksStatistic> get(final ChartPeriod period) {
    // Matching is done on the converted period string, so periodToString must give the same text
    // here as it did at insert time.
    final String _sql = "SELECT * FROM dbdailyunlocksstatistic WHERE period = ?";
    final k_2 _statement = k_2.j(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The conversion happens once, at the get call, and is reused by every later call().
    _tmp = __converters.periodToString(period);
    if (_tmp == null) {
      _statement.t(_argIndex);
    } else {
      _statement.o(_argIndex, _tmp);
    }
    return l_2.a(new Callable<DBDailyUnlocksStatistic>() {
      @Override
      public DBDailyUnlocksStatistic call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = a.j(_cursor, "value");
          final int _cursorIndexOfPeriod = a.j(_cursor, "period");
          final DBDailyUnlocksStatistic _result;
          // Only the first matching row is used. Extra rows for the period are skipped.
          if(_cursor.moveToFirst()) {
            final DailyUnlocksStatistic _tmpValue;
            final String _tmp_1;
            // The stored text is read without a NULL check and handed to the converter as is.
            _tmp_1 = _cursor.getString(_cursorIndexOfValue);
            _tmpValue = __converters.getDailyUnlocksStatsFromString(_tmp_1);
            final ChartPeriod _tmpPeriod;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
            _tmpPeriod = __converters.getPeriodFromString(_tmp_2);
            _result = new DBDailyUnlocksStatistic(_tmpValue,_tmpPeriod);
          } else {
            _result = null;
          }
          // An empty result is reported by throwing EmptyResultSetException, never by returning
          // null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.e);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only when the Callable is collected, so one statement is shared by all its
      // calls.
      @Override
      protected void finalize() {
        _statement.B();
      }
    });
  }
}
