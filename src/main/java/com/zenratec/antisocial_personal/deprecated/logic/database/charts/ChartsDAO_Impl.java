/*
 * Stores and loads the six chart-statistic models in SQLite through a Room database. The
 * constructor builds one insertion adapter per table; its bind method writes status and period as
 * plain strings and every list field as a JSON string via ChartModelsConverter. Each renew method
 * runs one INSERT OR REPLACE through its adapter inside a transaction. Each get method runs a
 * period LIKE query limited to one row and rebuilds the lists with the matching converter. It
 * returns null when no row matches, and every method works through the single __db handle given to
 * the constructor.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.charts;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyLaunchesStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUsageStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyLaunchesStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUnlockModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUsageStatsModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyCounterModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyLaunchesModel;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyStatisticModel;

import java.util.List;

public class ChartsDAO_Impl implements ChartsDAO {
  /**
   * The database that every adapter, transaction and query here goes through; its schema must hold
   * the six tables listed in Table.
   */
  private final RoomDatabase __db;

  /**
   * One insert helper per entity type, built once in the constructor and reused by every renew
   * call for that type.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHourlyLaunchesStatsModel;

  private final EntityInsertionAdapter __insertionAdapterOfDailyLaunchesStatsModel;

  private final EntityInsertionAdapter __insertionAdapterOfHourlyUnlockModel;

  private final EntityInsertionAdapter __insertionAdapterOfDailyUnlockModel;

  private final EntityInsertionAdapter __insertionAdapterOfHourlyUsageStatsModel;

  private final EntityInsertionAdapter __insertionAdapterOfDailyUsageStatsModel;

  /**
   * All six adapters are created here against the same __db, so the DAO must be constructed before
   * any renew call.
   */
  public ChartsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHourlyLaunchesStatsModel = new EntityInsertionAdapter<HourlyLaunchesStatsModel>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indices below: status is 1, period is 2, topApps is 3
        // and listStatistic is 4. OR REPLACE removes a row that collides on a unique or primary
        // key and inserts the new one, so renewing the same key overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `hourly_launches_stats_model`(`status`,`period`,`topApps`,`listStatistic`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourlyLaunchesStatsModel value) {
        // SQLite bind indices start at 1, and a null status is stored as SQL NULL rather than the
        // text "null".
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriod());
        }
        final String _tmp;
        // The list is flattened to JSON because the column holds a single string; a null or empty
        // topApps list is written as "" rather than NULL.
        _tmp = ChartModelsConverter.fromListOfAppItemStatistic(value.getTopApps());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // Here listStatistic holds integers: [0, 4, 2] is stored as "[0,4,2]" and read back by
        // toListOfInteger in getHourlyLaunchesStats.
        _tmp_1 = ChartModelsConverter.fromListOfInteger(value.getListStatistic());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // Same columns and bind order as the hourly launches adapter, but listStatistic holds
    // InnerDailyLaunchesModel objects. The matching converter pair must therefore be used both
    // here and in getDailyLaunchesStats.
    this.__insertionAdapterOfDailyLaunchesStatsModel = new EntityInsertionAdapter<DailyLaunchesStatsModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `daily_launches_stats_model`(`status`,`period`,`topApps`,`listStatistic`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLaunchesStatsModel value) {
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriod());
        }
        final String _tmp;
        _tmp = ChartModelsConverter.fromListOfAppItemStatistic(value.getTopApps());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ChartModelsConverter.fromListOfInnerDailyLaunchesModel(value.getListStatistic());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // Unlock tables have three columns, so the JSON list is bound at index 3 under the name
    // statistic.
    this.__insertionAdapterOfHourlyUnlockModel = new EntityInsertionAdapter<HourlyUnlockModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hourly_unlock_model`(`status`,`period`,`statistic`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourlyUnlockModel value) {
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriod());
        }
        final String _tmp;
        // An hourly unlock row stores its statistic as a JSON array of integers.
        _tmp = ChartModelsConverter.fromListOfInteger(value.getStatistic());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    // Like the hourly unlock adapter, but statistic is a list of InnerDailyCounterModel, read back
    // by toListOfInnerDailyCounterModel.
    this.__insertionAdapterOfDailyUnlockModel = new EntityInsertionAdapter<DailyUnlockModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `daily_unlock_model`(`status`,`period`,`statistic`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyUnlockModel value) {
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriod());
        }
        final String _tmp;
        _tmp = ChartModelsConverter.fromListOfInnerDailyCounterModel(value.getStatistic());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    // Same layout and converters as the hourly launches adapter; only the target table differs.
    this.__insertionAdapterOfHourlyUsageStatsModel = new EntityInsertionAdapter<HourlyUsageStatsModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hourly_usage_stats_model`(`status`,`period`,`topApps`,`listStatistic`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourlyUsageStatsModel value) {
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriod());
        }
        final String _tmp;
        _tmp = ChartModelsConverter.fromListOfAppItemStatistic(value.getTopApps());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ChartModelsConverter.fromListOfInteger(value.getListStatistic());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // Like the daily launches adapter, but listStatistic holds InnerDailyStatisticModel objects.
    this.__insertionAdapterOfDailyUsageStatsModel = new EntityInsertionAdapter<DailyUsageStatsModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `daily_usage_stats_model`(`status`,`period`,`topApps`,`listStatistic`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyUsageStatsModel value) {
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPeriod());
        }
        final String _tmp;
        _tmp = ChartModelsConverter.fromListOfAppItemStatistic(value.getTopApps());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ChartModelsConverter.fromListOfInnerDailyStatisticModel(value.getListStatistic());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
  }

  /**
   * If bind or the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
   * write back, so no partial row remains.
   */
  @Override
  public void renewHourlyLaunchesStats(HourlyLaunchesStatsModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHourlyLaunchesStatsModel.insert(model);
      // Must come after the insert and before endTransaction; without it, endTransaction would
      // roll back even a successful insert.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as renewHourlyLaunchesStats, applied to the daily launches table.
   */
  @Override
  public void renewDailyLaunchesStats(DailyLaunchesStatsModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLaunchesStatsModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern, writing one row to the hourly unlock table.
   */
  @Override
  public void renewHourlyUnlockStats(HourlyUnlockModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHourlyUnlockModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void renewDailyUnlockStats(DailyUnlockModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyUnlockModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void renewHourlyUsageStats(HourlyUsageStatsModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHourlyUsageStatsModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern, writing one row to the daily usage table.
   */
  @Override
  public void renewDailyUsageStats(DailyUsageStatsModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyUsageStatsModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first matching row as a new model, or null. period is bound as a parameter, so it
   * needs no quoting.
   */
  @Override
  public HourlyLaunchesStatsModel getHourlyLaunchesStats(String period) {
    // LIKE turns % and _ in period into wildcards and, under SQLite defaults, matches ASCII
    // letters regardless of case. LIMIT 1 means that when several periods match, only one row is
    // returned.
    final String _sql = "SELECT * FROM hourly_launches_stats_model WHERE period LIKE ? LIMIT 1";
    // Room pools these query objects. The 1 is the number of ? placeholders, and release in the
    // finally block hands the object back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL turns the test into period LIKE NULL, which is never true, so a null period
    // returns null.
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPeriod = _cursor.getColumnIndexOrThrow("period");
      final int _cursorIndexOfTopApps = _cursor.getColumnIndexOrThrow("topApps");
      final int _cursorIndexOfListStatistic = _cursor.getColumnIndexOrThrow("listStatistic");
      final HourlyLaunchesStatsModel _result;
      // moveToFirst is false on an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new HourlyLaunchesStatsModel();
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPeriod;
        _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final List<AppItemStatistic> _tmpTopApps;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTopApps);
        // A stored "" or NULL comes back as a null list, not an empty one, so callers must
        // null-check topApps.
        _tmpTopApps = ChartModelsConverter.toListOfAppItemStaistic(_tmp);
        _result.setTopApps(_tmpTopApps);
        final List<Integer> _tmpListStatistic;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfListStatistic);
        _tmpListStatistic = ChartModelsConverter.toListOfInteger(_tmp_1);
        _result.setListStatistic(_tmpListStatistic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even if a column lookup or a JSON parse throws, so the cursor is closed and
      // the query object returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getHourlyLaunchesStats, but listStatistic is parsed into
   * InnerDailyLaunchesModel objects.
   */
  @Override
  public DailyLaunchesStatsModel getDailyLaunchesStats(String period) {
    final String _sql = "SELECT * FROM daily_launches_stats_model WHERE period LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPeriod = _cursor.getColumnIndexOrThrow("period");
      final int _cursorIndexOfTopApps = _cursor.getColumnIndexOrThrow("topApps");
      final int _cursorIndexOfListStatistic = _cursor.getColumnIndexOrThrow("listStatistic");
      final DailyLaunchesStatsModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DailyLaunchesStatsModel();
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPeriod;
        _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final List<AppItemStatistic> _tmpTopApps;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTopApps);
        _tmpTopApps = ChartModelsConverter.toListOfAppItemStaistic(_tmp);
        _result.setTopApps(_tmpTopApps);
        final List<InnerDailyLaunchesModel> _tmpListStatistic;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfListStatistic);
        // Malformed JSON in listStatistic makes Gson throw here, and the finally block still
        // closes the cursor.
        _tmpListStatistic = ChartModelsConverter.toListOfInnerDailyLaunchesModel(_tmp_1);
        _result.setListStatistic(_tmpListStatistic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the three unlock columns; statistic is parsed as a JSON list of integers.
   */
  @Override
  public HourlyUnlockModel getHourlyUnlockStats(String period) {
    final String _sql = "SELECT * FROM hourly_unlock_model WHERE period LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPeriod = _cursor.getColumnIndexOrThrow("period");
      // The unlock tables have statistic in place of topApps and listStatistic, so these lookups
      // differ from those of the launches and usage getters.
      final int _cursorIndexOfStatistic = _cursor.getColumnIndexOrThrow("statistic");
      final HourlyUnlockModel _result;
      if(_cursor.moveToFirst()) {
        _result = new HourlyUnlockModel();
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPeriod;
        _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final List<Integer> _tmpStatistic;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatistic);
        _tmpStatistic = ChartModelsConverter.toListOfInteger(_tmp);
        _result.setStatistic(_tmpStatistic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getHourlyUnlockStats, but statistic is parsed into InnerDailyCounterModel objects.
   */
  @Override
  public DailyUnlockModel getDailyUnlockStats(String period) {
    final String _sql = "SELECT * FROM daily_unlock_model WHERE period LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPeriod = _cursor.getColumnIndexOrThrow("period");
      final int _cursorIndexOfStatistic = _cursor.getColumnIndexOrThrow("statistic");
      final DailyUnlockModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DailyUnlockModel();
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPeriod;
        _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final List<InnerDailyCounterModel> _tmpStatistic;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatistic);
        _tmpStatistic = ChartModelsConverter.toListOfInnerDailyCounterModel(_tmp);
        _result.setStatistic(_tmpStatistic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getHourlyLaunchesStats, reading from the hourly usage table.
   */
  @Override
  public HourlyUsageStatsModel getHourlyUsageStats(String period) {
    final String _sql = "SELECT * FROM hourly_usage_stats_model WHERE period LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPeriod = _cursor.getColumnIndexOrThrow("period");
      final int _cursorIndexOfTopApps = _cursor.getColumnIndexOrThrow("topApps");
      final int _cursorIndexOfListStatistic = _cursor.getColumnIndexOrThrow("listStatistic");
      final HourlyUsageStatsModel _result;
      if(_cursor.moveToFirst()) {
        _result = new HourlyUsageStatsModel();
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPeriod;
        _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final List<AppItemStatistic> _tmpTopApps;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTopApps);
        _tmpTopApps = ChartModelsConverter.toListOfAppItemStaistic(_tmp);
        _result.setTopApps(_tmpTopApps);
        final List<Integer> _tmpListStatistic;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfListStatistic);
        _tmpListStatistic = ChartModelsConverter.toListOfInteger(_tmp_1);
        _result.setListStatistic(_tmpListStatistic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getDailyLaunchesStats, but listStatistic is parsed into InnerDailyStatisticModel objects.
   */
  @Override
  public DailyUsageStatsModel getDailyUsageStats(String period) {
    final String _sql = "SELECT * FROM daily_usage_stats_model WHERE period LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfPeriod = _cursor.getColumnIndexOrThrow("period");
      final int _cursorIndexOfTopApps = _cursor.getColumnIndexOrThrow("topApps");
      final int _cursorIndexOfListStatistic = _cursor.getColumnIndexOrThrow("listStatistic");
      final DailyUsageStatsModel _result;
      if(_cursor.moveToFirst()) {
        _result = new DailyUsageStatsModel();
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpPeriod;
        _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final List<AppItemStatistic> _tmpTopApps;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTopApps);
        _tmpTopApps = ChartModelsConverter.toListOfAppItemStaistic(_tmp);
        _result.setTopApps(_tmpTopApps);
        final List<InnerDailyStatisticModel> _tmpListStatistic;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfListStatistic);
        // When listStatistic holds "", this gives null while topApps may still be filled, so each
        // list field must be null-checked on its own.
        _tmpListStatistic = ChartModelsConverter.toListOfInnerDailyStatisticModel(_tmp_1);
        _result.setListStatistic(_tmpListStatistic);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
