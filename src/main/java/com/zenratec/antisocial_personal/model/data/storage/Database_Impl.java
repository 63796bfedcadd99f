package com.zenratec.antisocial_personal.model.data.storage;

import android.content.Context;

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

import f.v.f_2;
import f.v.h_2;
import f.v.i_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Database with a fixed schema of twelve tables and one lazily created DAO per getter. Schema
 * creation, dropping, checking and clearing all live here, and each repeats the same table list,
 * so those lists must agree.
 */
public final class Database_Impl extends Database {
    /**
     * Each DAO field starts null and is set at most once, by its getter under synchronized(this).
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

    @Override
    public f_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These twelve names match the tables in createAllTables, dropAllTables and clearAllTables
        // one for one. Adding or removing a table means changing all four lists. Both maps are
        // built empty with capacity 0 and nothing is put into them.
        return new f_2(this, _shadowTablesMap, _viewTables, "DBMainStatistic","DBDailyLaunchesStatistic","DBDailyUnlocksStatistic","DBDailyUsageStatistic","DBHourlyLaunchesStatistic","DBHourlyUnlocksStatistic","DBHourlyUsageStatistic","DBLaunchedApp","DBApp","DBUpdateApp","DBUnlock","DBModifiedApp");
    }

    /**
     * Builds the open callback that creates, drops and checks the schema. It then passes that
     * callback, with _context and _name, to configuration.a to get the helper.
     */
    @Override
    public f.x.a.c createOpenHelper(f.v.a configuration) {
        final i_2 _openCallback = new i_2(configuration, new i_2.a(6) {
            @Override
            public void createAllTables(f.x.a.b _db) {
                final f.x.a.g.a _sqliteDb = (f.x.a.g.a) _db;
                // Every table is created with IF NOT EXISTS, so a table that already exists with
                // another layout is left as it is. onValidateSchema is what catches such a table.
                // A database built fresh by these statements must also pass those checks, so a
                // column change here needs the same change there.
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBMainStatistic` (`value` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The period text is the primary key, so each daily and hourly table holds at most
                // one row per period. A second insert with the same period conflicts with the
                // existing row rather than adding another.
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBDailyLaunchesStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBDailyUnlocksStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBDailyUsageStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBHourlyLaunchesStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBHourlyUnlocksStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBHourlyUsageStatistic` (`value` TEXT NOT NULL, `period` TEXT NOT NULL, PRIMARY KEY(`period`))");
                // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so ids of
                // deleted rows are not reused. The DELETE in clearAllTables keeps that counter, so
                // after a clear the numbering goes on from where it stopped. DBUnlock works the
                // same way.
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBLaunchedApp` (`app` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // DBApp is keyed by dbPackageName, not by packageName. packageName has no unique
                // constraint here, so two rows may share it. DBUpdateApp, below, is keyed by
                // packageName instead.
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBApp` (`dbPackageName` TEXT NOT NULL, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `icon` TEXT, `blockUpdate` INTEGER NOT NULL, `spentTime` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`dbPackageName`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBUpdateApp` (`appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `icon` TEXT, `blockUpdate` INTEGER NOT NULL, `spentTime` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBUnlock` (`value` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `DBModifiedApp` (`app` TEXT NOT NULL, `status` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                _sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row, so
                // running this again overwrites the row instead of adding one. The hash literal
                // written here is the same as the first string passed to the i_2 constructor at
                // the end of createOpenHelper. Keep the two identical when either changes.
                _sqliteDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3cc6fb85352f7292b2f80467afac2d3')");
            }

            // Drops the same twelve tables but not room_master_table. IF EXISTS lets this run on a
            // database that was only partly built.
            @Override
            public void dropAllTables(f.x.a.b _db) {
                final f.x.a.g.a _sqliteDb = (f.x.a.g.a) _db;
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBMainStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBDailyLaunchesStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBDailyUnlocksStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBDailyUsageStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBHourlyLaunchesStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBHourlyUnlocksStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBHourlyUsageStatistic`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBLaunchedApp`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBApp`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBUpdateApp`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBUnlock`");
                _sqliteDb.e.execSQL("DROP TABLE IF EXISTS `DBModifiedApp`");
                // mCallbacks may be null. Callbacks hear onDestructiveMigration only after all
                // twelve tables have been dropped.
                if (mCallbacks != null) {
                    // The size is read once before the loop, so a callback added during the loop
                    // is not called in this pass.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((h_2.b) mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(f.x.a.b _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((h_2.b) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(f.x.a.b _db) {
                // mDatabase is assigned before internalInitInvalidationTracker runs and before any
                // callback's onOpen, so both see it already set.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((h_2.b) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(f.x.a.b _db) {
                f.v.r.b.a(_db);
            }

            // Compares each expected table description with the one obtained from _db for the same
            // table name. Returns a failing result for the first table that differs.
            @Override
            public i_2.b onValidateSchema(f.x.a.b _db) {
                // Each map's capacity equals its table's column count: 2 here, 7 for DBApp, 6 for
                // DBUpdateApp and 3 for DBModifiedApp. The capacities are sizing hints only.
                final HashMap<String, f.v.r.c.a> _columnsDBMainStatistic = new HashMap<String, f.v.r.c.a>(2);
                // Each column entry mirrors its CREATE statement. The boolean is true for NOT NULL
                // columns; icon is the only false one. The integer after it is 1 only on the
                // table's primary-key column and 0 elsewhere. A column changed in createAllTables
                // but not here fails validation even on a new database.
                _columnsDBMainStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBMainStatistic.put("id", new f.v.r.c.a("id", "INTEGER", true, 1, null, 1));
                // No table declares foreign keys or indices, so both sets stay empty. A table
                // given an index in createAllTables would also need that index here.
                final HashSet<f.v.r.c.b> _foreignKeysDBMainStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBMainStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBMainStatistic = new f.v.r.c("DBMainStatistic", _columnsDBMainStatistic, _foreignKeysDBMainStatistic, _indicesDBMainStatistic);
                final f.v.r.c _existingDBMainStatistic = f.v.r.c.a(_db, "DBMainStatistic");
                // Tables are checked in a fixed order, and the first mismatch returns at once. The
                // message then names only that table, with its expected and found layout, and the
                // later tables go unchecked.
                if (!_infoDBMainStatistic.equals(_existingDBMainStatistic)) {
                    return new i_2.b(false, "DBMainStatistic(com.zenratec.antisocial_personal.entities.db.DBMainStatistic).\n"
                            + " Expected:\n" + _infoDBMainStatistic + "\n"
                            + " Found:\n" + _existingDBMainStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBDailyLaunchesStatistic = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBDailyLaunchesStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBDailyLaunchesStatistic.put("period", new f.v.r.c.a("period", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBDailyLaunchesStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBDailyLaunchesStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBDailyLaunchesStatistic = new f.v.r.c("DBDailyLaunchesStatistic", _columnsDBDailyLaunchesStatistic, _foreignKeysDBDailyLaunchesStatistic, _indicesDBDailyLaunchesStatistic);
                final f.v.r.c _existingDBDailyLaunchesStatistic = f.v.r.c.a(_db, "DBDailyLaunchesStatistic");
                if (!_infoDBDailyLaunchesStatistic.equals(_existingDBDailyLaunchesStatistic)) {
                    return new i_2.b(false, "DBDailyLaunchesStatistic(com.zenratec.antisocial_personal.entities.db.DBDailyLaunchesStatistic).\n"
                            + " Expected:\n" + _infoDBDailyLaunchesStatistic + "\n"
                            + " Found:\n" + _existingDBDailyLaunchesStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBDailyUnlocksStatistic = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBDailyUnlocksStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBDailyUnlocksStatistic.put("period", new f.v.r.c.a("period", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBDailyUnlocksStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBDailyUnlocksStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBDailyUnlocksStatistic = new f.v.r.c("DBDailyUnlocksStatistic", _columnsDBDailyUnlocksStatistic, _foreignKeysDBDailyUnlocksStatistic, _indicesDBDailyUnlocksStatistic);
                final f.v.r.c _existingDBDailyUnlocksStatistic = f.v.r.c.a(_db, "DBDailyUnlocksStatistic");
                if (!_infoDBDailyUnlocksStatistic.equals(_existingDBDailyUnlocksStatistic)) {
                    return new i_2.b(false, "DBDailyUnlocksStatistic(com.zenratec.antisocial_personal.entities.db.DBDailyUnlocksStatistic).\n"
                            + " Expected:\n" + _infoDBDailyUnlocksStatistic + "\n"
                            + " Found:\n" + _existingDBDailyUnlocksStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBDailyUsageStatistic = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBDailyUsageStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBDailyUsageStatistic.put("period", new f.v.r.c.a("period", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBDailyUsageStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBDailyUsageStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBDailyUsageStatistic = new f.v.r.c("DBDailyUsageStatistic", _columnsDBDailyUsageStatistic, _foreignKeysDBDailyUsageStatistic, _indicesDBDailyUsageStatistic);
                final f.v.r.c _existingDBDailyUsageStatistic = f.v.r.c.a(_db, "DBDailyUsageStatistic");
                if (!_infoDBDailyUsageStatistic.equals(_existingDBDailyUsageStatistic)) {
                    return new i_2.b(false, "DBDailyUsageStatistic(com.zenratec.antisocial_personal.entities.db.DBDailyUsageStatistic).\n"
                            + " Expected:\n" + _infoDBDailyUsageStatistic + "\n"
                            + " Found:\n" + _existingDBDailyUsageStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBHourlyLaunchesStatistic = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBHourlyLaunchesStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBHourlyLaunchesStatistic.put("period", new f.v.r.c.a("period", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBHourlyLaunchesStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBHourlyLaunchesStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBHourlyLaunchesStatistic = new f.v.r.c("DBHourlyLaunchesStatistic", _columnsDBHourlyLaunchesStatistic, _foreignKeysDBHourlyLaunchesStatistic, _indicesDBHourlyLaunchesStatistic);
                final f.v.r.c _existingDBHourlyLaunchesStatistic = f.v.r.c.a(_db, "DBHourlyLaunchesStatistic");
                if (!_infoDBHourlyLaunchesStatistic.equals(_existingDBHourlyLaunchesStatistic)) {
                    return new i_2.b(false, "DBHourlyLaunchesStatistic(com.zenratec.antisocial_personal.entities.db.DBHourlyLaunchesStatistic).\n"
                            + " Expected:\n" + _infoDBHourlyLaunchesStatistic + "\n"
                            + " Found:\n" + _existingDBHourlyLaunchesStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBHourlyUnlocksStatistic = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBHourlyUnlocksStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBHourlyUnlocksStatistic.put("period", new f.v.r.c.a("period", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBHourlyUnlocksStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBHourlyUnlocksStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBHourlyUnlocksStatistic = new f.v.r.c("DBHourlyUnlocksStatistic", _columnsDBHourlyUnlocksStatistic, _foreignKeysDBHourlyUnlocksStatistic, _indicesDBHourlyUnlocksStatistic);
                final f.v.r.c _existingDBHourlyUnlocksStatistic = f.v.r.c.a(_db, "DBHourlyUnlocksStatistic");
                if (!_infoDBHourlyUnlocksStatistic.equals(_existingDBHourlyUnlocksStatistic)) {
                    return new i_2.b(false, "DBHourlyUnlocksStatistic(com.zenratec.antisocial_personal.entities.db.DBHourlyUnlocksStatistic).\n"
                            + " Expected:\n" + _infoDBHourlyUnlocksStatistic + "\n"
                            + " Found:\n" + _existingDBHourlyUnlocksStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBHourlyUsageStatistic = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBHourlyUsageStatistic.put("value", new f.v.r.c.a("value", "TEXT", true, 0, null, 1));
                _columnsDBHourlyUsageStatistic.put("period", new f.v.r.c.a("period", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBHourlyUsageStatistic = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBHourlyUsageStatistic = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBHourlyUsageStatistic = new f.v.r.c("DBHourlyUsageStatistic", _columnsDBHourlyUsageStatistic, _foreignKeysDBHourlyUsageStatistic, _indicesDBHourlyUsageStatistic);
                final f.v.r.c _existingDBHourlyUsageStatistic = f.v.r.c.a(_db, "DBHourlyUsageStatistic");
                if (!_infoDBHourlyUsageStatistic.equals(_existingDBHourlyUsageStatistic)) {
                    return new i_2.b(false, "DBHourlyUsageStatistic(com.zenratec.antisocial_personal.entities.db.DBHourlyUsageStatistic).\n"
                            + " Expected:\n" + _infoDBHourlyUsageStatistic + "\n"
                            + " Found:\n" + _existingDBHourlyUsageStatistic);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBLaunchedApp = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBLaunchedApp.put("app", new f.v.r.c.a("app", "TEXT", true, 0, null, 1));
                _columnsDBLaunchedApp.put("id", new f.v.r.c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBLaunchedApp = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBLaunchedApp = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBLaunchedApp = new f.v.r.c("DBLaunchedApp", _columnsDBLaunchedApp, _foreignKeysDBLaunchedApp, _indicesDBLaunchedApp);
                final f.v.r.c _existingDBLaunchedApp = f.v.r.c.a(_db, "DBLaunchedApp");
                if (!_infoDBLaunchedApp.equals(_existingDBLaunchedApp)) {
                    return new i_2.b(false, "DBLaunchedApp(com.zenratec.antisocial_personal.entities.db.DBLaunchedApp).\n"
                            + " Expected:\n" + _infoDBLaunchedApp + "\n"
                            + " Found:\n" + _existingDBLaunchedApp);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBApp = new HashMap<String, f.v.r.c.a>(7);
                _columnsDBApp.put("dbPackageName", new f.v.r.c.a("dbPackageName", "TEXT", true, 1, null, 1));
                _columnsDBApp.put("appName", new f.v.r.c.a("appName", "TEXT", true, 0, null, 1));
                _columnsDBApp.put("packageName", new f.v.r.c.a("packageName", "TEXT", true, 0, null, 1));
                _columnsDBApp.put("icon", new f.v.r.c.a("icon", "TEXT", false, 0, null, 1));
                _columnsDBApp.put("blockUpdate", new f.v.r.c.a("blockUpdate", "INTEGER", true, 0, null, 1));
                _columnsDBApp.put("spentTime", new f.v.r.c.a("spentTime", "INTEGER", true, 0, null, 1));
                _columnsDBApp.put("blocked", new f.v.r.c.a("blocked", "INTEGER", true, 0, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBApp = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBApp = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBApp = new f.v.r.c("DBApp", _columnsDBApp, _foreignKeysDBApp, _indicesDBApp);
                final f.v.r.c _existingDBApp = f.v.r.c.a(_db, "DBApp");
                if (!_infoDBApp.equals(_existingDBApp)) {
                    return new i_2.b(false, "DBApp(com.zenratec.antisocial_personal.entities.db.DBApp).\n"
                            + " Expected:\n" + _infoDBApp + "\n"
                            + " Found:\n" + _existingDBApp);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBUpdateApp = new HashMap<String, f.v.r.c.a>(6);
                _columnsDBUpdateApp.put("appName", new f.v.r.c.a("appName", "TEXT", true, 0, null, 1));
                _columnsDBUpdateApp.put("packageName", new f.v.r.c.a("packageName", "TEXT", true, 1, null, 1));
                _columnsDBUpdateApp.put("icon", new f.v.r.c.a("icon", "TEXT", false, 0, null, 1));
                _columnsDBUpdateApp.put("blockUpdate", new f.v.r.c.a("blockUpdate", "INTEGER", true, 0, null, 1));
                _columnsDBUpdateApp.put("spentTime", new f.v.r.c.a("spentTime", "INTEGER", true, 0, null, 1));
                _columnsDBUpdateApp.put("blocked", new f.v.r.c.a("blocked", "INTEGER", true, 0, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBUpdateApp = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBUpdateApp = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBUpdateApp = new f.v.r.c("DBUpdateApp", _columnsDBUpdateApp, _foreignKeysDBUpdateApp, _indicesDBUpdateApp);
                final f.v.r.c _existingDBUpdateApp = f.v.r.c.a(_db, "DBUpdateApp");
                if (!_infoDBUpdateApp.equals(_existingDBUpdateApp)) {
                    return new i_2.b(false, "DBUpdateApp(com.zenratec.antisocial_personal.entities.db.DBUpdateApp).\n"
                            + " Expected:\n" + _infoDBUpdateApp + "\n"
                            + " Found:\n" + _existingDBUpdateApp);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBUnlock = new HashMap<String, f.v.r.c.a>(2);
                _columnsDBUnlock.put("value", new f.v.r.c.a("value", "INTEGER", true, 0, null, 1));
                _columnsDBUnlock.put("id", new f.v.r.c.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBUnlock = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBUnlock = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBUnlock = new f.v.r.c("DBUnlock", _columnsDBUnlock, _foreignKeysDBUnlock, _indicesDBUnlock);
                final f.v.r.c _existingDBUnlock = f.v.r.c.a(_db, "DBUnlock");
                if (!_infoDBUnlock.equals(_existingDBUnlock)) {
                    return new i_2.b(false, "DBUnlock(com.zenratec.antisocial_personal.entities.db.DBUnlock).\n"
                            + " Expected:\n" + _infoDBUnlock + "\n"
                            + " Found:\n" + _existingDBUnlock);
                }
                final HashMap<String, f.v.r.c.a> _columnsDBModifiedApp = new HashMap<String, f.v.r.c.a>(3);
                _columnsDBModifiedApp.put("app", new f.v.r.c.a("app", "TEXT", true, 0, null, 1));
                _columnsDBModifiedApp.put("status", new f.v.r.c.a("status", "TEXT", true, 0, null, 1));
                _columnsDBModifiedApp.put("packageName", new f.v.r.c.a("packageName", "TEXT", true, 1, null, 1));
                final HashSet<f.v.r.c.b> _foreignKeysDBModifiedApp = new HashSet<f.v.r.c.b>(0);
                final HashSet<f.v.r.c.d_2> _indicesDBModifiedApp = new HashSet<f.v.r.c.d_2>(0);
                final f.v.r.c _infoDBModifiedApp = new f.v.r.c("DBModifiedApp", _columnsDBModifiedApp, _foreignKeysDBModifiedApp, _indicesDBModifiedApp);
                final f.v.r.c _existingDBModifiedApp = f.v.r.c.a(_db, "DBModifiedApp");
                if (!_infoDBModifiedApp.equals(_existingDBModifiedApp)) {
                    return new i_2.b(false, "DBModifiedApp(com.zenratec.antisocial_personal.entities.db.DBModifiedApp).\n"
                            + " Expected:\n" + _infoDBModifiedApp + "\n"
                            + " Found:\n" + _existingDBModifiedApp);
                }
                // Reached only when all twelve tables match.
                return new i_2.b(true, null);
            }

            @Override
            public void onPostMigrate(f.x.a.b _db) {
            }
        }, "b3cc6fb85352f7292b2f80467afac2d3", "0b939ee59eba030d477fba4ea5c8b2e9");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The context is checked only here. A null context fails with IllegalArgumentException
        // before any helper is built. A null _name is passed on as it is.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.x.a.c.b _sqliteConfig = new f.x.a.c.b(_context, _name, _openCallback, false);
        final f.x.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Checked before the database is touched, so a call from the main thread deletes nothing.
        super.assertNotMainThread();
        final f.x.a.g.a _db = (f.x.a.g.a) super.getOpenHelper().V();
        try {
            // All twelve DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped, and endTransaction in finally closes the
            // transaction unmarked, so a clear is never left half done.
            super.beginTransaction();
            _db.e.execSQL("DELETE FROM `DBMainStatistic`");
            _db.e.execSQL("DELETE FROM `DBDailyLaunchesStatistic`");
            _db.e.execSQL("DELETE FROM `DBDailyUnlocksStatistic`");
            _db.e.execSQL("DELETE FROM `DBDailyUsageStatistic`");
            _db.e.execSQL("DELETE FROM `DBHourlyLaunchesStatistic`");
            _db.e.execSQL("DELETE FROM `DBHourlyUnlocksStatistic`");
            _db.e.execSQL("DELETE FROM `DBHourlyUsageStatistic`");
            _db.e.execSQL("DELETE FROM `DBLaunchedApp`");
            // DBApp and DBUpdateApp are cleared separately; no key links them, so nothing cascades
            // between tables.
            _db.e.execSQL("DELETE FROM `DBApp`");
            _db.e.execSQL("DELETE FROM `DBUpdateApp`");
            _db.e.execSQL("DELETE FROM `DBUnlock`");
            _db.e.execSQL("DELETE FROM `DBModifiedApp`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM are in finally, so they also run after a failed clear.
            // endTransaction has to come first because SQLite refuses VACUUM inside an open
            // transaction. wal_checkpoint(FULL) moves what the write-ahead log holds into the main
            // database file before VACUUM rebuilds that file.
            super.endTransaction();
            _db.f(new f.x.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            if (!_db.b()) {
                _db.e.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AppsDao getAppsDao() {
        // Double-checked lazy creation. The volatile field lets the unlocked read see only a fully
        // built DAO. The second null check inside synchronized(this) stops two first callers from
        // each building one. Every getter below follows this pattern and locks the same monitor,
        // this.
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
