package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.ChartPeriod;
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic;
import com.zenratec.antisocial_personal.entities.db.DBDailyUsageStatistic;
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
 * Stores DBDailyUsageStatistic rows. Both columns hold strings produced and parsed by Converters.
 */
@SuppressWarnings("unchecked")
public final class DailyUsageStatisticDao_Impl implements DailyUsageStatisticDao {
  private final h_2 __db;

  private final c<DBDailyUsageStatistic> __insertionAdapterOfDBDailyUsageStatistic;

  private final Converters __converters = new Converters();

  private final n_2 __preparedStmtOfClear;

  public DailyUsageStatisticDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDailyUsageStatistic = new c<DBDailyUsageStatistic>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a second insert that clashes on a key replaces the earlier row.
        return "INSERT OR REPLACE INTO `DBDailyUsageStatistic` (`value`,`period`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, DBDailyUsageStatistic value) {
        final String _tmp;
        // A null conversion result is stored as SQL NULL.
        _tmp = __converters.dailyUsageStatsToString(value.getValue());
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
        // With no filter, this clears every period's row.
        final String _query = "DELETE FROM dbdailyusagestatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDailyUsageStatistic stat) {
    __db.assertNotSuspendingTransaction();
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
  public i.a.n_2<DBDailyUsageStatistic> get(final ChartPeriod period) {
    // The filter uses periodToString output, which has to match what was written by insert.
    final String _sql = "SELECT * FROM dbdailyusagestatistic WHERE period = ?";
    final k_2 _statement = k_2.j(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The period is converted once, when get is called, not on each run of the Callable.
    _tmp = __converters.periodToString(period);
    if (_tmp == null) {
      _statement.t(_argIndex);
    } else {
      _statement.o(_argIndex, _tmp);
    }
    return l_2.a(new Callable<DBDailyUsageStatistic>() {
      @Override
      public DBDailyUsageStatistic call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = a.j(_cursor, "value");
          final int _cursorIndexOfPeriod = a.j(_cursor, "period");
          final DBDailyUsageStatistic _result;
          // Only the first row is read. Duplicates for the same period are dropped.
          if(_cursor.moveToFirst()) {
            final DailyUsageStatistic _tmpValue;
            final String _tmp_1;
            // The stored text goes to the converter without a NULL check.
            _tmp_1 = _cursor.getString(_cursorIndexOfValue);
            _tmpValue = __converters.getDailyUsageStatsFromString(_tmp_1);
            final ChartPeriod _tmpPeriod;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
            _tmpPeriod = __converters.getPeriodFromString(_tmp_2);
            _result = new DBDailyUsageStatistic(_tmpValue,_tmpPeriod);
          } else {
            _result = null;
          }
          // A missing row ends in EmptyResultSetException rather than a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.e);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This is called only on garbage collection, so all call() runs share this statement.
      @Override
      protected void finalize() {
        _statement.B();
      }
    });
  }
}
