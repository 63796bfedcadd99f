package com.zenratec.antisocial_personal.model.data.storage.room;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import com.zenratec.antisocial_personal.entities.ChartPeriod;
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic;
import com.zenratec.antisocial_personal.entities.db.DBDailyLaunchesStatistic;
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
 * Stores DBDailyLaunchesStatistic rows. Both fields pass through Converters as strings, in each
 * direction.
 */
@SuppressWarnings("unchecked")
public final class DailyLaunchesStatisticDao_Impl implements DailyLaunchesStatisticDao {
  private final h_2 __db;

  private final c<DBDailyLaunchesStatistic> __insertionAdapterOfDBDailyLaunchesStatistic;

  private final Converters __converters = new Converters();

  private final n_2 __preparedStmtOfClear;

  public DailyLaunchesStatisticDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBDailyLaunchesStatistic = new c<DBDailyLaunchesStatistic>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key clash with an existing row into an overwrite instead of a
        // constraint failure.
        return "INSERT OR REPLACE INTO `DBDailyLaunchesStatistic` (`value`,`period`) VALUES (?,?)";
      }

      @Override
      public void bind(f_2 stmt, DBDailyLaunchesStatistic value) {
        final String _tmp;
        // A null from the converter is stored as SQL NULL, not as an empty string.
        _tmp = __converters.dailyLaunchesStatsToString(value.getValue());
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
        // With no WHERE clause, this removes the rows for every period.
        final String _query = "DELETE FROM dbdailylaunchesstatistic";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBDailyLaunchesStatistic stat) {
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
  public i.a.n_2<DBDailyLaunchesStatistic> get(final ChartPeriod period) {
    // The period is compared as the string periodToString produces. Inserts use that same mapping,
    // so the two must stay in step.
    final String _sql = "SELECT * FROM dbdailylaunchesstatistic WHERE period = ?";
    final k_2 _statement = k_2.j(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The period is converted once, when get is called, not each time the Callable runs.
    _tmp = __converters.periodToString(period);
    if (_tmp == null) {
      _statement.t(_argIndex);
    } else {
      _statement.o(_argIndex, _tmp);
    }
    return l_2.a(new Callable<DBDailyLaunchesStatistic>() {
      @Override
      public DBDailyLaunchesStatistic call() throws Exception {
        final Cursor _cursor = b.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = a.j(_cursor, "value");
          final int _cursorIndexOfPeriod = a.j(_cursor, "period");
          final DBDailyLaunchesStatistic _result;
          // Only the first matching row is read. Any further rows for the same period are ignored.
          if(_cursor.moveToFirst()) {
            final DailyLaunchesStatistic _tmpValue;
            final String _tmp_1;
            // There is no NULL check here: whatever getString returns goes straight to the
            // converter.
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
          // When no row matches, call() throws EmptyResultSetException. It never returns null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.e);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only at garbage collection, so the same bound statement is reused by every
      // call().
      @Override
      protected void finalize() {
        _statement.B();
      }
    });
  }
}
