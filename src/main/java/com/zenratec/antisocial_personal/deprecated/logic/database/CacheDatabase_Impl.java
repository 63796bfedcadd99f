/*
 * Sets up the Room cache database that holds seven statistics tables: one keyed by an integer and
 * six keyed by a text period. createOpenHelper wraps a schema delegate in a RoomOpenHelper; the
 * delegate creates, drops and checks those tables and records the open database for the
 * invalidation tracker. createInvalidationTracker watches the same seven table names.
 * clearAllTables empties them in one transaction and then compacts the file. The two DAO getters
 * each build one shared instance on first use, bound to this database.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.zenratec.antisocial_personal.deprecated.logic.database.charts.ChartsDAO;
import com.zenratec.antisocial_personal.deprecated.logic.database.charts.ChartsDAO_Impl;
import com.zenratec.antisocial_personal.deprecated.logic.database.main_stats.MainStatsDAO;
import com.zenratec.antisocial_personal.deprecated.logic.database.main_stats.MainStatsDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The parent class supplies the transaction, open-helper and main-thread checks that
 * clearAllTables calls through super.
 */
public class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Stays null until the first getMainStatsAccessObject call. It is volatile so a thread that
   * reads it as non-null outside the lock also sees a fully built object.
   */
  private volatile MainStatsDAO _mainStatsDAO;

  /**
   * Uses the same lazy, volatile caching as the field above, and is filled by
   * getChartsAccessObject.
   */
  private volatile ChartsDAO _chartsDAO;

  /**
   * The returned helper drives the delegate's callbacks whenever the named database file is
   * created, upgraded or opened.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, which RoomOpenHelper compares with the version stored in the
    // file. From that it picks createAllTables, a migration followed by validateMigration, or
    // dropAllTables then createAllTables when the configuration allows a destructive rebuild. The
    // two trailing strings are the identity hash and a legacy hash, checked against
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs for a new file, and IF NOT EXISTS keeps a table that is already present from causing
      // a failure. Column types and NOT NULL flags here must match the expectations in
      // validateMigration exactly, or the first open after a migration throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This is the only table with an INTEGER key. The key and days_till_trial_end are its only
        // NOT NULL columns, so a row missing either is refused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `main_stats_model` (`primary_key` INTEGER NOT NULL, `days_till_trial_end` INTEGER NOT NULL, `tip_of_the_day` TEXT, `status` TEXT, `unlocks` TEXT, `user_score` TEXT, `favorite_app` TEXT, `usage` TEXT, `avg_social` TEXT, `social_media` TEXT, PRIMARY KEY(`primary_key`))");
        // The six chart tables share one shape: a nullable status, a non-null text period as the
        // primary key, and text payload columns. As a result, at most one row exists per period
        // string in each table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_launches_stats_model` (`status` TEXT, `period` TEXT NOT NULL, `topApps` TEXT, `listStatistic` TEXT, PRIMARY KEY(`period`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_unlock_model` (`status` TEXT, `period` TEXT NOT NULL, `statistic` TEXT, PRIMARY KEY(`period`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_usage_stats_model` (`status` TEXT, `period` TEXT NOT NULL, `topApps` TEXT, `listStatistic` TEXT, PRIMARY KEY(`period`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hourly_launches_stats_model` (`status` TEXT, `period` TEXT NOT NULL, `topApps` TEXT, `listStatistic` TEXT, PRIMARY KEY(`period`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hourly_unlock_model` (`status` TEXT, `period` TEXT NOT NULL, `statistic` TEXT, PRIMARY KEY(`period`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hourly_usage_stats_model` (`status` TEXT, `period` TEXT NOT NULL, `topApps` TEXT, `listStatistic` TEXT, PRIMARY KEY(`period`))");
        // RoomOpenHelper reads this bookkeeping table on later opens to confirm which schema the
        // file holds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed slot for the identity hash, and INSERT OR REPLACE overwrites any
        // earlier hash instead of adding a second row. The string must equal the first hash passed
        // to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a052ea93236e6bcae8af26c81e0034bf\")");
      }

      // Drops the seven data tables but leaves room_master_table, whose row the INSERT OR REPLACE
      // overwrites when createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `main_stats_model`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_launches_stats_model`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_unlock_model`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_usage_stats_model`");
        _db.execSQL("DROP TABLE IF EXISTS `hourly_launches_stats_model`");
        _db.execSQL("DROP TABLE IF EXISTS `hourly_unlock_model`");
        _db.execSQL("DROP TABLE IF EXISTS `hourly_usage_stats_model`");
      }

      // Passes the creation event to every registered callback in list order. mCallbacks can be
      // null when none were added, hence the guard.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so code they trigger already sees
        // the open connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection so that changes to the watched
        // tables can reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected shape, compares it with the
      // shape read from the file, and throws IllegalStateException showing both on the first
      // mismatch. A faulty migration therefore stops the open instead of leaving wrong columns in
      // place. The method only checks and changes nothing.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 10 matches the ten columns declared for this table in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsMainStatsModel = new HashMap<String, TableInfo.Column>(10);
        // The last argument is the column's 1-based position in the primary key, with 0 meaning
        // not part of the key: primary_key is 1 and every other column is 0. The boolean is the
        // NOT NULL flag, true only for primary_key and days_till_trial_end, as in the DDL.
        _columnsMainStatsModel.put("primary_key", new TableInfo.Column("primary_key", "INTEGER", true, 1));
        _columnsMainStatsModel.put("days_till_trial_end", new TableInfo.Column("days_till_trial_end", "INTEGER", true, 0));
        _columnsMainStatsModel.put("tip_of_the_day", new TableInfo.Column("tip_of_the_day", "TEXT", false, 0));
        _columnsMainStatsModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsMainStatsModel.put("unlocks", new TableInfo.Column("unlocks", "TEXT", false, 0));
        _columnsMainStatsModel.put("user_score", new TableInfo.Column("user_score", "TEXT", false, 0));
        _columnsMainStatsModel.put("favorite_app", new TableInfo.Column("favorite_app", "TEXT", false, 0));
        _columnsMainStatsModel.put("usage", new TableInfo.Column("usage", "TEXT", false, 0));
        _columnsMainStatsModel.put("avg_social", new TableInfo.Column("avg_social", "TEXT", false, 0));
        _columnsMainStatsModel.put("social_media", new TableInfo.Column("social_media", "TEXT", false, 0));
        // No foreign keys or indices are expected for this table, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainStatsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainStatsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainStatsModel = new TableInfo("main_stats_model", _columnsMainStatsModel, _foreignKeysMainStatsModel, _indicesMainStatsModel);
        // Reads the live table's structure from the open database for the equality check below.
        final TableInfo _existingMainStatsModel = TableInfo.read(_db, "main_stats_model");
        if (! _infoMainStatsModel.equals(_existingMainStatsModel)) {
          throw new IllegalStateException("Migration didn't properly handle main_stats_model(com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.MainStatsModel).\n"
                  + " Expected:\n" + _infoMainStatsModel + "\n"
                  + " Found:\n" + _existingMainStatsModel);
        }
        // Runs the same check for the daily launches table: four columns, with period as the
        // single non-null key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsDailyLaunchesStatsModel = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyLaunchesStatsModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDailyLaunchesStatsModel.put("period", new TableInfo.Column("period", "TEXT", true, 1));
        _columnsDailyLaunchesStatsModel.put("topApps", new TableInfo.Column("topApps", "TEXT", false, 0));
        _columnsDailyLaunchesStatsModel.put("listStatistic", new TableInfo.Column("listStatistic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyLaunchesStatsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyLaunchesStatsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyLaunchesStatsModel = new TableInfo("daily_launches_stats_model", _columnsDailyLaunchesStatsModel, _foreignKeysDailyLaunchesStatsModel, _indicesDailyLaunchesStatsModel);
        final TableInfo _existingDailyLaunchesStatsModel = TableInfo.read(_db, "daily_launches_stats_model");
        if (! _infoDailyLaunchesStatsModel.equals(_existingDailyLaunchesStatsModel)) {
          throw new IllegalStateException("Migration didn't properly handle daily_launches_stats_model(com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyLaunchesStatsModel).\n"
                  + " Expected:\n" + _infoDailyLaunchesStatsModel + "\n"
                  + " Found:\n" + _existingDailyLaunchesStatsModel);
        }
        // The unlock tables have three columns, with a single statistic payload in place of
        // topApps and listStatistic.
        final HashMap<String, TableInfo.Column> _columnsDailyUnlockModel = new HashMap<String, TableInfo.Column>(3);
        _columnsDailyUnlockModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDailyUnlockModel.put("period", new TableInfo.Column("period", "TEXT", true, 1));
        _columnsDailyUnlockModel.put("statistic", new TableInfo.Column("statistic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyUnlockModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyUnlockModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyUnlockModel = new TableInfo("daily_unlock_model", _columnsDailyUnlockModel, _foreignKeysDailyUnlockModel, _indicesDailyUnlockModel);
        final TableInfo _existingDailyUnlockModel = TableInfo.read(_db, "daily_unlock_model");
        if (! _infoDailyUnlockModel.equals(_existingDailyUnlockModel)) {
          throw new IllegalStateException("Migration didn't properly handle daily_unlock_model(com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUnlockModel).\n"
                  + " Expected:\n" + _infoDailyUnlockModel + "\n"
                  + " Found:\n" + _existingDailyUnlockModel);
        }
        final HashMap<String, TableInfo.Column> _columnsDailyUsageStatsModel = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyUsageStatsModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsDailyUsageStatsModel.put("period", new TableInfo.Column("period", "TEXT", true, 1));
        _columnsDailyUsageStatsModel.put("topApps", new TableInfo.Column("topApps", "TEXT", false, 0));
        _columnsDailyUsageStatsModel.put("listStatistic", new TableInfo.Column("listStatistic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyUsageStatsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyUsageStatsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyUsageStatsModel = new TableInfo("daily_usage_stats_model", _columnsDailyUsageStatsModel, _foreignKeysDailyUsageStatsModel, _indicesDailyUsageStatsModel);
        final TableInfo _existingDailyUsageStatsModel = TableInfo.read(_db, "daily_usage_stats_model");
        if (! _infoDailyUsageStatsModel.equals(_existingDailyUsageStatsModel)) {
          throw new IllegalStateException("Migration didn't properly handle daily_usage_stats_model(com.zenratec.antisocial_personal.deprecated.logic.model.chart.DailyUsageStatsModel).\n"
                  + " Expected:\n" + _infoDailyUsageStatsModel + "\n"
                  + " Found:\n" + _existingDailyUsageStatsModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHourlyLaunchesStatsModel = new HashMap<String, TableInfo.Column>(4);
        _columnsHourlyLaunchesStatsModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsHourlyLaunchesStatsModel.put("period", new TableInfo.Column("period", "TEXT", true, 1));
        _columnsHourlyLaunchesStatsModel.put("topApps", new TableInfo.Column("topApps", "TEXT", false, 0));
        _columnsHourlyLaunchesStatsModel.put("listStatistic", new TableInfo.Column("listStatistic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourlyLaunchesStatsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourlyLaunchesStatsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourlyLaunchesStatsModel = new TableInfo("hourly_launches_stats_model", _columnsHourlyLaunchesStatsModel, _foreignKeysHourlyLaunchesStatsModel, _indicesHourlyLaunchesStatsModel);
        final TableInfo _existingHourlyLaunchesStatsModel = TableInfo.read(_db, "hourly_launches_stats_model");
        if (! _infoHourlyLaunchesStatsModel.equals(_existingHourlyLaunchesStatsModel)) {
          throw new IllegalStateException("Migration didn't properly handle hourly_launches_stats_model(com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyLaunchesStatsModel).\n"
                  + " Expected:\n" + _infoHourlyLaunchesStatsModel + "\n"
                  + " Found:\n" + _existingHourlyLaunchesStatsModel);
        }
        final HashMap<String, TableInfo.Column> _columnsHourlyUnlockModel = new HashMap<String, TableInfo.Column>(3);
        _columnsHourlyUnlockModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsHourlyUnlockModel.put("period", new TableInfo.Column("period", "TEXT", true, 1));
        _columnsHourlyUnlockModel.put("statistic", new TableInfo.Column("statistic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourlyUnlockModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourlyUnlockModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourlyUnlockModel = new TableInfo("hourly_unlock_model", _columnsHourlyUnlockModel, _foreignKeysHourlyUnlockModel, _indicesHourlyUnlockModel);
        final TableInfo _existingHourlyUnlockModel = TableInfo.read(_db, "hourly_unlock_model");
        if (! _infoHourlyUnlockModel.equals(_existingHourlyUnlockModel)) {
          throw new IllegalStateException("Migration didn't properly handle hourly_unlock_model(com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUnlockModel).\n"
                  + " Expected:\n" + _infoHourlyUnlockModel + "\n"
                  + " Found:\n" + _existingHourlyUnlockModel);
        }
        // This is the last check. If it passes, validateMigration returns normally and the open
        // continues.
        final HashMap<String, TableInfo.Column> _columnsHourlyUsageStatsModel = new HashMap<String, TableInfo.Column>(4);
        _columnsHourlyUsageStatsModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsHourlyUsageStatsModel.put("period", new TableInfo.Column("period", "TEXT", true, 1));
        _columnsHourlyUsageStatsModel.put("topApps", new TableInfo.Column("topApps", "TEXT", false, 0));
        _columnsHourlyUsageStatsModel.put("listStatistic", new TableInfo.Column("listStatistic", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourlyUsageStatsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourlyUsageStatsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourlyUsageStatsModel = new TableInfo("hourly_usage_stats_model", _columnsHourlyUsageStatsModel, _foreignKeysHourlyUsageStatsModel, _indicesHourlyUsageStatsModel);
        final TableInfo _existingHourlyUsageStatsModel = TableInfo.read(_db, "hourly_usage_stats_model");
        if (! _infoHourlyUsageStatsModel.equals(_existingHourlyUsageStatsModel)) {
          throw new IllegalStateException("Migration didn't properly handle hourly_usage_stats_model(com.zenratec.antisocial_personal.deprecated.logic.model.chart.HourlyUsageStatsModel).\n"
                  + " Expected:\n" + _infoHourlyUsageStatsModel + "\n"
                  + " Found:\n" + _existingHourlyUsageStatsModel);
        }
      }
    }, "a052ea93236e6bcae8af26c81e0034bf", "1ac56ceb113ded1e31964bf5d4b56b17");
    // Takes the file name from the configuration and attaches the RoomOpenHelper as the callback,
    // so lifecycle events on that file pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite helper implementation backs
    // the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes the tracker follows. A table left out here would change without
   * notifying observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "main_stats_model","daily_launches_stats_model","daily_unlock_model","daily_usage_stats_model","hourly_launches_stats_model","hourly_unlock_model","hourly_usage_stats_model");
  }

  /**
   * Deletes every row from the seven data tables. room_master_table is left untouched, so the
   * identity check still passes on the next open.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      // Either all seven tables are emptied or none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `main_stats_model`");
      _db.execSQL("DELETE FROM `daily_launches_stats_model`");
      _db.execSQL("DELETE FROM `daily_unlock_model`");
      _db.execSQL("DELETE FROM `daily_usage_stats_model`");
      _db.execSQL("DELETE FROM `hourly_launches_stats_model`");
      _db.execSQL("DELETE FROM `hourly_unlock_model`");
      _db.execSQL("DELETE FROM `hourly_usage_stats_model`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so a failure still ends the transaction before
      // the exception leaves the method.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above leaves it active and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fast path returns the cached DAO without locking. Otherwise, the lock on this database
   * makes concurrent first callers share one MainStatsDAO_Impl.
   */
  @Override
  public MainStatsDAO getMainStatsAccessObject() {
    if (_mainStatsDAO != null) {
      return _mainStatsDAO;
    } else {
      // The null check is repeated inside the lock because another thread may have created the DAO
      // between the first check and acquiring the lock.
      synchronized(this) {
        if(_mainStatsDAO == null) {
          _mainStatsDAO = new MainStatsDAO_Impl(this);
        }
        return _mainStatsDAO;
      }
    }
  }

  /**
   * Follows the same pattern as getMainStatsAccessObject, caching a ChartsDAO_Impl in _chartsDAO.
   * Both getters lock on this, so first calls to the two briefly wait on each other.
   */
  @Override
  public ChartsDAO getChartsAccessObject() {
    if (_chartsDAO != null) {
      return _chartsDAO;
    } else {
      synchronized(this) {
        if(_chartsDAO == null) {
          _chartsDAO = new ChartsDAO_Impl(this);
        }
        return _chartsDAO;
      }
    }
  }
}
