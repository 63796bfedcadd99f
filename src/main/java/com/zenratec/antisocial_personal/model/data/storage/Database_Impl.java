/*
 * Backs the app's Room database. It declares twelve tables, builds the open helper that creates,
 * drops, validates and migrates them at schema version 6, and hands out one lazily built DAO
 * object per getter. Room calls createOpenHelper and createInvalidationTracker while setting the
 * database up. The delegate inside the helper then runs createAllTables for a new file,
 * dropAllTables on a destructive migration, onValidateSchema to compare the tables on disk with
 * the expected layout, and onOpen to publish the connection and start change tracking. Every DAO
 * receives this instance, so all of them share one connection, one transaction state and one
 * tracker.
 */
package com.zenratec.antisocial_personal.model.data.storage;

import com.zenratec.antisocial_personal.model.data.storage.room.AppsDao;
import com.zenratec.antisocial_personal.model.data.storage.room.AppsDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.AppsModifiedDao;
import com.zenratec.antisocial_personal.model.data.storage.room.AppsModifiedDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.AppsUpdatedDao;
import com.zenratec.antisocial_personal.model.data.storage.room.AppsUpdatedDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.DailyLaunchesStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.DailyLaunchesStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.DailyUnlocksStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.DailyUnlocksStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.DailyUsageStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.DailyUsageStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyLaunchesStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyLaunchesStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyUnlocksStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyUnlocksStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyUsageStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.HourlyUsageStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.LaunchedAppsDao;
import com.zenratec.antisocial_personal.model.data.storage.room.LaunchedAppsDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.MainStatisticDao;
import com.zenratec.antisocial_personal.model.data.storage.room.MainStatisticDao_Impl;
import com.zenratec.antisocial_personal.model.data.storage.room.UnlocksDao;
import com.zenratec.antisocial_personal.model.data.storage.room.UnlocksDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * All twelve DAO fields start null and are set at most once by their getters. volatile makes a
     * DAO written inside the synchronized block visible, fully built, to threads that read the
     * field on the unlocked fast path.
     */
    private volatile AppsDao appsDao;

    private volatile AppsModifiedDao appsModifiedDao;

    private volatile AppsUpdatedDao appsUpdatedDao;

    private volatile DailyLaunchesStatisticDao dailyLaunchesStatisticDao;

    private volatile DailyUnlocksStatisticDao dailyUnlocksStatisticDao;

    private volatile DailyUsageStatisticDao dailyUsageStatisticDao;

    private volatile HourlyLaunchesStatisticDao hourlyLaunchesStatisticDao;

    private volatile HourlyUnlocksStatisticDao hourlyUnlocksStatisticDao;

    private volatile HourlyUsageStatisticDao hourlyUsageStatisticDao;

    private volatile LaunchedAppsDao launchedAppsDao;

    private volatile MainStatisticDao mainStatisticDao;

    private volatile UnlocksDao unlocksDao;

    /**
     * Lists every table whose changes observers can watch. The twelve names must match the tables
     * made in createAllTables, because a table left out here cannot be observed. Both maps are
     * empty because the schema has no FTS shadow tables and no views.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DBMainStatistic","DBDailyLaunchesStatistic","DBDailyUnlocksStatistic","DBDailyUsageStatistic","DBHourlyLaunchesStatistic","DBHourlyUnlocksStatistic","DBHourlyUsageStatistic","DBLaunchedApp","DBApp","DBUpdateApp","DBUnlock","DBModifiedApp");
    }

    /**
     * Builds the open callback that creates, drops and checks the schema. It then passes that
     * callback, with the context and name, to configuration.sqliteOpenHelperFactory to get the helper.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 6 given to the delegate is the schema version. If it is raised without a matching
        // migration, Room either rebuilds through dropAllTables and createAllTables or refuses to
        // open, depending on how the database was built. The two strings after the delegate are
        // the hashes RoomOpenHelper checks against room_master_table when the file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes each statement harmless on a file that already has the
                // table. DBMainStatistic keys its TEXT value by an integer id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBMainStatistic` (`value` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The six period tables share one shape: a TEXT value keyed by a TEXT period. A
                // plain insert of a second row for the same period therefore fails on the primary
                // key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDailyLaunchesStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDailyUnlocksStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBDailyUsageStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBHourlyLaunchesStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBHourlyUnlocksStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBHourlyUsageStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                // AUTOINCREMENT makes SQLite record the highest id in sqlite_sequence, so ids of
                // deleted DBLaunchedApp rows are never handed out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBLaunchedApp` (`app` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // DBApp is keyed by dbPackageName, which is a separate column from the ordinary
                // packageName. icon is its only nullable column, and the flag and time fields are
                // stored as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBApp` (`dbPackageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `icon` TEXT, `blockUpdate` INTEGER NOT NULL, `spentTime` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`dbPackageName`))");
                // DBUpdateApp has the same columns as DBApp except dbPackageName and is keyed by
                // packageName, so it holds at most one row per package.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUpdateApp` (`appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `icon` TEXT, `blockUpdate` INTEGER NOT NULL, `spentTime` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                // Unlike the statistic tables, DBUnlock stores its value as INTEGER, and its id
                // also uses AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBUnlock` (`value` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // DBModifiedApp keeps one row per packageName, holding app and status as non-null
                // text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DBModifiedApp` (`app` TEXT NOT NULL, `status` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                // Room reads the identity hash from this table on open to tell whether the schema
                // on disk is the one this class expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row, so
                // running this again overwrites the row instead of adding one. The hash literal
                // written here is the same as the first string passed to the RoomOpenHelper constructor at
                // the end of createOpenHelper. Keep the two identical when either changes.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3cc6fb85352f7292b2f80467afac2d3')");
            }

            // Runs on a destructive migration. It drops the twelve user tables but keeps
            // room_master_table, whose single row createAllTables rewrites afterwards. Callbacks
            // are told only after every drop, so a listener sees the emptied database.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DBMainStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBDailyLaunchesStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBDailyUnlocksStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBDailyUsageStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBHourlyLaunchesStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBHourlyUnlocksStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBHourlyUsageStatistic`");
                _db.execSQL("DROP TABLE IF EXISTS `DBLaunchedApp`");
                _db.execSQL("DROP TABLE IF EXISTS `DBApp`");
                _db.execSQL("DROP TABLE IF EXISTS `DBUpdateApp`");
                _db.execSQL("DROP TABLE IF EXISTS `DBUnlock`");
                _db.execSQL("DROP TABLE IF EXISTS `DBModifiedApp`");
                // mCallbacks may be null, so each of these loops is guarded. Callbacks are called
                // in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a fresh file. It only forwards to
            // the registered callbacks, so any first-run rows must come from them.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before the callbacks run,
                // so code in either path that reaches the database through this instance finds the
                // open connection.
                mDatabase = _db;
                // Starts change tracking on this connection. Observers of the tables listed in
                // createInvalidationTracker depend on this step.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step and removes Room's FTS content sync triggers from the
            // file, so they do not fire while migrations alter tables.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each table in the same order createAllTables makes them. For each one it
            // builds the expected TableInfo, reads the actual one with TableInfo.read and returns
            // a failed result at the first difference, so the tables after it are not checked.
            // Only the final success result lets Room finish opening.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count. The fourth Column argument is the
                // column's 1-based position in the primary key, and 0 means the column is not in
                // it. Here id is 1 and value is 0.
                final HashMap<String, TableInfo.Column> _columnsDBMainStatistic = new HashMap<String, TableInfo.Column>(2);
                // The third argument, true, records NOT NULL. It must agree with the CREATE
                // statement, or the equals check below fails.
                _columnsDBMainStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBMainStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The CREATE statements declare no foreign keys and no indices, so these sets are
                // empty. Adding either to a table means the expected set here must hold it too.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBMainStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBMainStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBMainStatistic = new TableInfo("DBMainStatistic", _columnsDBMainStatistic, _foreignKeysDBMainStatistic, _indicesDBMainStatistic);
                final TableInfo _existingDBMainStatistic = TableInfo.read(_db, "DBMainStatistic");
                // The failure message names the table and its entity class and prints both
                // layouts. For example, if value were nullable on disk, the Expected and Found
                // texts would differ in that column's notNull flag.
                if (!_infoDBMainStatistic.equals(_existingDBMainStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBMainStatistic(com.zenratec.antisocial_personal.entities.db.DBMainStatistic).\n"
                            + " Expected:\n" + _infoDBMainStatistic + "\n"
                            + " Found:\n" + _existingDBMainStatistic);
                }
                // The five period tables below repeat this check with value as a non-null TEXT
                // column and period as the only primary key column.
                final HashMap<String, TableInfo.Column> _columnsDBDailyLaunchesStatistic = new HashMap<String, TableInfo.Column>(2);
                _columnsDBDailyLaunchesStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBDailyLaunchesStatistic.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBDailyLaunchesStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBDailyLaunchesStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBDailyLaunchesStatistic = new TableInfo("DBDailyLaunchesStatistic", _columnsDBDailyLaunchesStatistic, _foreignKeysDBDailyLaunchesStatistic, _indicesDBDailyLaunchesStatistic);
                final TableInfo _existingDBDailyLaunchesStatistic = TableInfo.read(_db, "DBDailyLaunchesStatistic");
                if (!_infoDBDailyLaunchesStatistic.equals(_existingDBDailyLaunchesStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBDailyLaunchesStatistic(com.zenratec.antisocial_personal.entities.db.DBDailyLaunchesStatistic).\n"
                            + " Expected:\n" + _infoDBDailyLaunchesStatistic + "\n"
                            + " Found:\n" + _existingDBDailyLaunchesStatistic);
                }
                final HashMap<String, TableInfo.Column> _columnsDBDailyUnlocksStatistic = new HashMap<String, TableInfo.Column>(2);
                _columnsDBDailyUnlocksStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBDailyUnlocksStatistic.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBDailyUnlocksStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBDailyUnlocksStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBDailyUnlocksStatistic = new TableInfo("DBDailyUnlocksStatistic", _columnsDBDailyUnlocksStatistic, _foreignKeysDBDailyUnlocksStatistic, _indicesDBDailyUnlocksStatistic);
                final TableInfo _existingDBDailyUnlocksStatistic = TableInfo.read(_db, "DBDailyUnlocksStatistic");
                if (!_infoDBDailyUnlocksStatistic.equals(_existingDBDailyUnlocksStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBDailyUnlocksStatistic(com.zenratec.antisocial_personal.entities.db.DBDailyUnlocksStatistic).\n"
                            + " Expected:\n" + _infoDBDailyUnlocksStatistic + "\n"
                            + " Found:\n" + _existingDBDailyUnlocksStatistic);
                }
                final HashMap<String, TableInfo.Column> _columnsDBDailyUsageStatistic = new HashMap<String, TableInfo.Column>(2);
                _columnsDBDailyUsageStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBDailyUsageStatistic.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBDailyUsageStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBDailyUsageStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBDailyUsageStatistic = new TableInfo("DBDailyUsageStatistic", _columnsDBDailyUsageStatistic, _foreignKeysDBDailyUsageStatistic, _indicesDBDailyUsageStatistic);
                final TableInfo _existingDBDailyUsageStatistic = TableInfo.read(_db, "DBDailyUsageStatistic");
                if (!_infoDBDailyUsageStatistic.equals(_existingDBDailyUsageStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBDailyUsageStatistic(com.zenratec.antisocial_personal.entities.db.DBDailyUsageStatistic).\n"
                            + " Expected:\n" + _infoDBDailyUsageStatistic + "\n"
                            + " Found:\n" + _existingDBDailyUsageStatistic);
                }
                final HashMap<String, TableInfo.Column> _columnsDBHourlyLaunchesStatistic = new HashMap<String, TableInfo.Column>(2);
                _columnsDBHourlyLaunchesStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBHourlyLaunchesStatistic.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBHourlyLaunchesStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBHourlyLaunchesStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBHourlyLaunchesStatistic = new TableInfo("DBHourlyLaunchesStatistic", _columnsDBHourlyLaunchesStatistic, _foreignKeysDBHourlyLaunchesStatistic, _indicesDBHourlyLaunchesStatistic);
                final TableInfo _existingDBHourlyLaunchesStatistic = TableInfo.read(_db, "DBHourlyLaunchesStatistic");
                if (!_infoDBHourlyLaunchesStatistic.equals(_existingDBHourlyLaunchesStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBHourlyLaunchesStatistic(com.zenratec.antisocial_personal.entities.db.DBHourlyLaunchesStatistic).\n"
                            + " Expected:\n" + _infoDBHourlyLaunchesStatistic + "\n"
                            + " Found:\n" + _existingDBHourlyLaunchesStatistic);
                }
                final HashMap<String, TableInfo.Column> _columnsDBHourlyUnlocksStatistic = new HashMap<String, TableInfo.Column>(2);
                _columnsDBHourlyUnlocksStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBHourlyUnlocksStatistic.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBHourlyUnlocksStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBHourlyUnlocksStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBHourlyUnlocksStatistic = new TableInfo("DBHourlyUnlocksStatistic", _columnsDBHourlyUnlocksStatistic, _foreignKeysDBHourlyUnlocksStatistic, _indicesDBHourlyUnlocksStatistic);
                final TableInfo _existingDBHourlyUnlocksStatistic = TableInfo.read(_db, "DBHourlyUnlocksStatistic");
                if (!_infoDBHourlyUnlocksStatistic.equals(_existingDBHourlyUnlocksStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBHourlyUnlocksStatistic(com.zenratec.antisocial_personal.entities.db.DBHourlyUnlocksStatistic).\n"
                            + " Expected:\n" + _infoDBHourlyUnlocksStatistic + "\n"
                            + " Found:\n" + _existingDBHourlyUnlocksStatistic);
                }
                final HashMap<String, TableInfo.Column> _columnsDBHourlyUsageStatistic = new HashMap<String, TableInfo.Column>(2);
                _columnsDBHourlyUsageStatistic.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDBHourlyUsageStatistic.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBHourlyUsageStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBHourlyUsageStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBHourlyUsageStatistic = new TableInfo("DBHourlyUsageStatistic", _columnsDBHourlyUsageStatistic, _foreignKeysDBHourlyUsageStatistic, _indicesDBHourlyUsageStatistic);
                final TableInfo _existingDBHourlyUsageStatistic = TableInfo.read(_db, "DBHourlyUsageStatistic");
                if (!_infoDBHourlyUsageStatistic.equals(_existingDBHourlyUsageStatistic)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBHourlyUsageStatistic(com.zenratec.antisocial_personal.entities.db.DBHourlyUsageStatistic).\n"
                            + " Expected:\n" + _infoDBHourlyUsageStatistic + "\n"
                            + " Found:\n" + _existingDBHourlyUsageStatistic);
                }
                // DBLaunchedApp expects app as non-null TEXT and id as the single primary key
                // column.
                final HashMap<String, TableInfo.Column> _columnsDBLaunchedApp = new HashMap<String, TableInfo.Column>(2);
                _columnsDBLaunchedApp.put("app", new TableInfo.Column("app", "TEXT", true, 0, null, 1));
                _columnsDBLaunchedApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBLaunchedApp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBLaunchedApp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBLaunchedApp = new TableInfo("DBLaunchedApp", _columnsDBLaunchedApp, _foreignKeysDBLaunchedApp, _indicesDBLaunchedApp);
                final TableInfo _existingDBLaunchedApp = TableInfo.read(_db, "DBLaunchedApp");
                if (!_infoDBLaunchedApp.equals(_existingDBLaunchedApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBLaunchedApp(com.zenratec.antisocial_personal.entities.db.DBLaunchedApp).\n"
                            + " Expected:\n" + _infoDBLaunchedApp + "\n"
                            + " Found:\n" + _existingDBLaunchedApp);
                }
                // The seven columns match the DBApp CREATE statement. dbPackageName alone carries
                // primary key position 1, and packageName is an ordinary non-null column.
                final HashMap<String, TableInfo.Column> _columnsDBApp = new HashMap<String, TableInfo.Column>(7);
                _columnsDBApp.put("dbPackageName", new TableInfo.Column("dbPackageName", "TEXT", true, 1, null, 1));
                _columnsDBApp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                _columnsDBApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                // notNull is false here because icon is declared TEXT without NOT NULL. Making it
                // required means changing both places.
                _columnsDBApp.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsDBApp.put("blockUpdate", new TableInfo.Column("blockUpdate", "INTEGER", true, 0, null, 1));
                _columnsDBApp.put("spentTime", new TableInfo.Column("spentTime", "INTEGER", true, 0, null, 1));
                _columnsDBApp.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBApp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBApp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBApp = new TableInfo("DBApp", _columnsDBApp, _foreignKeysDBApp, _indicesDBApp);
                final TableInfo _existingDBApp = TableInfo.read(_db, "DBApp");
                if (!_infoDBApp.equals(_existingDBApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBApp(com.zenratec.antisocial_personal.entities.db.DBApp).\n"
                            + " Expected:\n" + _infoDBApp + "\n"
                            + " Found:\n" + _existingDBApp);
                }
                // DBUpdateApp has six columns with packageName as the key, the same fields as
                // DBApp minus dbPackageName.
                final HashMap<String, TableInfo.Column> _columnsDBUpdateApp = new HashMap<String, TableInfo.Column>(6);
                _columnsDBUpdateApp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, 1));
                _columnsDBUpdateApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsDBUpdateApp.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsDBUpdateApp.put("blockUpdate", new TableInfo.Column("blockUpdate", "INTEGER", true, 0, null, 1));
                _columnsDBUpdateApp.put("spentTime", new TableInfo.Column("spentTime", "INTEGER", true, 0, null, 1));
                _columnsDBUpdateApp.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBUpdateApp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBUpdateApp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBUpdateApp = new TableInfo("DBUpdateApp", _columnsDBUpdateApp, _foreignKeysDBUpdateApp, _indicesDBUpdateApp);
                final TableInfo _existingDBUpdateApp = TableInfo.read(_db, "DBUpdateApp");
                if (!_infoDBUpdateApp.equals(_existingDBUpdateApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBUpdateApp(com.zenratec.antisocial_personal.entities.db.DBUpdateApp).\n"
                            + " Expected:\n" + _infoDBUpdateApp + "\n"
                            + " Found:\n" + _existingDBUpdateApp);
                }
                // value is expected as INTEGER here, not TEXT as in the statistic tables, so a
                // file holding TEXT in this column fails validation.
                final HashMap<String, TableInfo.Column> _columnsDBUnlock = new HashMap<String, TableInfo.Column>(2);
                _columnsDBUnlock.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                _columnsDBUnlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBUnlock = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBUnlock = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBUnlock = new TableInfo("DBUnlock", _columnsDBUnlock, _foreignKeysDBUnlock, _indicesDBUnlock);
                final TableInfo _existingDBUnlock = TableInfo.read(_db, "DBUnlock");
                if (!_infoDBUnlock.equals(_existingDBUnlock)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBUnlock(com.zenratec.antisocial_personal.entities.db.DBUnlock).\n"
                            + " Expected:\n" + _infoDBUnlock + "\n"
                            + " Found:\n" + _existingDBUnlock);
                }
                // DBModifiedApp expects three non-null TEXT columns, keyed by packageName.
                final HashMap<String, TableInfo.Column> _columnsDBModifiedApp = new HashMap<String, TableInfo.Column>(3);
                _columnsDBModifiedApp.put("app", new TableInfo.Column("app", "TEXT", true, 0, null, 1));
                _columnsDBModifiedApp.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsDBModifiedApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDBModifiedApp = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDBModifiedApp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDBModifiedApp = new TableInfo("DBModifiedApp", _columnsDBModifiedApp, _foreignKeysDBModifiedApp, _indicesDBModifiedApp);
                final TableInfo _existingDBModifiedApp = TableInfo.read(_db, "DBModifiedApp");
                if (!_infoDBModifiedApp.equals(_existingDBModifiedApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "DBModifiedApp(com.zenratec.antisocial_personal.entities.db.DBModifiedApp).\n"
                            + " Expected:\n" + _infoDBModifiedApp + "\n"
                            + " Found:\n" + _existingDBModifiedApp);
                }
                // Reached only when all twelve tables matched. The null message goes with the
                // success flag.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing runs after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "b3cc6fb85352f7292b2f80467afac2d3", "0b939ee59eba030d477fba4ea5c8b2e9");
        // The Room configuration's context and name go into the helper configuration with
        // _openCallback as its callback, so the helper sends create, upgrade, downgrade and open
        // events through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
        // The factory comes from the configuration. Creating the helper does not open the file;
        // that happens on the first request for a readable or writable database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row of the twelve user tables in one transaction, keeping the tables and
     * room_master_table in place, then checkpoints the write-ahead log and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        // getWritableDatabase opens the file at this point if it is not open yet, which can run
        // creation or migration through the delegate.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All twelve deletes commit together or not at all. If any DELETE throws, the
            // transaction is never marked successful and endTransaction rolls everything back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DBMainStatistic`");
            _db.execSQL("DELETE FROM `DBDailyLaunchesStatistic`");
            _db.execSQL("DELETE FROM `DBDailyUnlocksStatistic`");
            _db.execSQL("DELETE FROM `DBDailyUsageStatistic`");
            _db.execSQL("DELETE FROM `DBHourlyLaunchesStatistic`");
            _db.execSQL("DELETE FROM `DBHourlyUnlocksStatistic`");
            _db.execSQL("DELETE FROM `DBHourlyUsageStatistic`");
            // DELETE leaves sqlite_sequence untouched, so AUTOINCREMENT ids for DBLaunchedApp and
            // DBUnlock keep counting. If the last DBUnlock id was 57, the first insert after
            // clearing gets 58.
            _db.execSQL("DELETE FROM `DBLaunchedApp`");
            _db.execSQL("DELETE FROM `DBApp`");
            _db.execSQL("DELETE FROM `DBUpdateApp`");
            _db.execSQL("DELETE FROM `DBUnlock`");
            _db.execSQL("DELETE FROM `DBModifiedApp`");
            // Without this call, endTransaction would undo the deletes.
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is closed even when a DELETE throws. The checkpoint
            // below also runs in that case.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
            // transaction, this one was nested and the connection is still in a transaction, so
            // VACUUM is skipped and the rows go away only when the outer transaction commits.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation. The unlocked read returns an existing DAO cheaply, and the
     * second check inside synchronized(this) stops two threads that both saw null from building
     * two instances.
     */
    @Override
    public AppsDao getAppsDao() {
        if (appsDao != null) {
            return appsDao;
        } else {
            synchronized(this) {
                if(appsDao == null) {
                    appsDao = new AppsDao_Impl(this);
                }
                return appsDao;
            }
        }
    }

    /**
     * Uses the same pattern and the same lock on this database object. First calls to different
     * getters made at the same moment wait for each other briefly, and later calls take no lock.
     */
    @Override
    public AppsModifiedDao getAppsModifiedDao() {
        if (appsModifiedDao != null) {
            return appsModifiedDao;
        } else {
            synchronized(this) {
                if(appsModifiedDao == null) {
                    appsModifiedDao = new AppsModifiedDao_Impl(this);
                }
                return appsModifiedDao;
            }
        }
    }

    /**
     * Built once and then returned to every caller. Its implementation gets this database, so its
     * queries use this instance's connection and transactions.
     */
    @Override
    public AppsUpdatedDao getAppsUpdatedDao() {
        if (appsUpdatedDao != null) {
            return appsUpdatedDao;
        } else {
            synchronized(this) {
                if(appsUpdatedDao == null) {
                    appsUpdatedDao = new AppsUpdatedDao_Impl(this);
                }
                return appsUpdatedDao;
            }
        }
    }

    /**
     * The field is read again inside the lock because another thread may have filled it between
     * the first check and acquiring the monitor.
     */
    @Override
    public DailyLaunchesStatisticDao getDailyLaunchesStatisticDao() {
        if (dailyLaunchesStatisticDao != null) {
            return dailyLaunchesStatisticDao;
        } else {
            synchronized(this) {
                if(dailyLaunchesStatisticDao == null) {
                    dailyLaunchesStatisticDao = new DailyLaunchesStatisticDao_Impl(this);
                }
                return dailyLaunchesStatisticDao;
            }
        }
    }

    /**
     * A null field means no caller has asked for this DAO yet. After the first call the field
     * stays set for the life of this database object.
     */
    @Override
    public DailyUnlocksStatisticDao getDailyUnlocksStatisticDao() {
        if (dailyUnlocksStatisticDao != null) {
            return dailyUnlocksStatisticDao;
        } else {
            synchronized(this) {
                if(dailyUnlocksStatisticDao == null) {
                    dailyUnlocksStatisticDao = new DailyUnlocksStatisticDao_Impl(this);
                }
                return dailyUnlocksStatisticDao;
            }
        }
    }

    /**
     * Same lazy, locked construction. The returned object is shared by all callers, not created
     * per call.
     */
    @Override
    public DailyUsageStatisticDao getDailyUsageStatisticDao() {
        if (dailyUsageStatisticDao != null) {
            return dailyUsageStatisticDao;
        } else {
            synchronized(this) {
                if(dailyUsageStatisticDao == null) {
                    dailyUsageStatisticDao = new DailyUsageStatisticDao_Impl(this);
                }
                return dailyUsageStatisticDao;
            }
        }
    }

    /**
     * The returned DAO runs against the tables this class creates and validates, so its queries
     * rely on the period-keyed layout checked in onValidateSchema.
     */
    @Override
    public HourlyLaunchesStatisticDao getHourlyLaunchesStatisticDao() {
        if (hourlyLaunchesStatisticDao != null) {
            return hourlyLaunchesStatisticDao;
        } else {
            synchronized(this) {
                if(hourlyLaunchesStatisticDao == null) {
                    hourlyLaunchesStatisticDao = new HourlyLaunchesStatisticDao_Impl(this);
                }
                return hourlyLaunchesStatisticDao;
            }
        }
    }

    /**
     * Built on first request under the shared lock, then served without locking through the
     * volatile read.
     */
    @Override
    public HourlyUnlocksStatisticDao getHourlyUnlocksStatisticDao() {
        if (hourlyUnlocksStatisticDao != null) {
            return hourlyUnlocksStatisticDao;
        } else {
            synchronized(this) {
                if(hourlyUnlocksStatisticDao == null) {
                    hourlyUnlocksStatisticDao = new HourlyUnlocksStatisticDao_Impl(this);
                }
                return hourlyUnlocksStatisticDao;
            }
        }
    }

    /**
     * Repeats the check, lock and recheck steps. Dropping the inner null check could let two
     * threads each build and return a different instance.
     */
    @Override
    public HourlyUsageStatisticDao getHourlyUsageStatisticDao() {
        if (hourlyUsageStatisticDao != null) {
            return hourlyUsageStatisticDao;
        } else {
            synchronized(this) {
                if(hourlyUsageStatisticDao == null) {
                    hourlyUsageStatisticDao = new HourlyUsageStatisticDao_Impl(this);
                }
                return hourlyUsageStatisticDao;
            }
        }
    }

    /**
     * Same pattern. The DAO is bound to this database, so its writes fall inside any transaction
     * begun on this instance.
     */
    @Override
    public LaunchedAppsDao getLaunchedAppsDao() {
        if (launchedAppsDao != null) {
            return launchedAppsDao;
        } else {
            synchronized(this) {
                if(launchedAppsDao == null) {
                    launchedAppsDao = new LaunchedAppsDao_Impl(this);
                }
                return launchedAppsDao;
            }
        }
    }

    /**
     * Lazily built and cached. The volatile field ensures a thread taking the fast path never sees
     * a partly constructed DAO.
     */
    @Override
    public MainStatisticDao getMainStatisticDao() {
        if (mainStatisticDao != null) {
            return mainStatisticDao;
        } else {
            synchronized(this) {
                if(mainStatisticDao == null) {
                    mainStatisticDao = new MainStatisticDao_Impl(this);
                }
                return mainStatisticDao;
            }
        }
    }

    /**
     * Last of the twelve getters. It follows the same locked lazy creation and returns the single
     * shared DAO for this database instance.
     */
    @Override
    public UnlocksDao getUnlocksDao() {
        if (unlocksDao != null) {
            return unlocksDao;
        } else {
            synchronized(this) {
                if(unlocksDao == null) {
                    unlocksDao = new UnlocksDao_Impl(this);
                }
                return unlocksDao;
            }
        }
    }
}
