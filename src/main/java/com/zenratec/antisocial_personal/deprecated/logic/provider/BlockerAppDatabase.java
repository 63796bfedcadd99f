/*
 * Creates and upgrades the app's SQLite file through Android's SQLiteOpenHelper. The helper calls
 * onCreate when no file exists and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. Table names come from the Tables interface and column names from
 * BlockerAppContract.SocialAppsContract, so the two files must agree on every column. onCreate
 * builds nine tables: app records, per-user extras, three top-ten activity tables for today, week
 * and month, locations, hosts, host devices and timed usage rows. onUpgrade discards all of them
 * and calls onCreate again, so any version increase resets every stored row.
 */
package com.zenratec.antisocial_personal.deprecated.logic.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BlockerAppDatabase extends SQLiteOpenHelper {

    /**
     * Changing this name starts a fresh, empty database and leaves the old file on disk.
     */
    public static final String DATABASE_NAME = "blocker_app.db";

    /**
     * Raising this number makes the helper call onUpgrade on devices with an older file, which
     * here deletes all data. Lowering it below the stored version makes the helper's default
     * downgrade handling refuse to open the file.
     */
    private static final int DATABASE_VERSION = 3;

    private static final int INITIAL_VERSION = 3;

    public BlockerAppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * SQL table names, which differ from the URI segments in BlockerAppContract.Path: SOCIAL_APPS
     * names the users table, and HOST_DEVICES names host_devices while its path is user_devices.
     */
    public interface Tables {
        String SOCIAL_APPS = "users";
        String SOCIAL_APPS_ADDITION = "users_addition";
        String USER_ACTIVITY_TODAY = "user_activity_today";
        String USER_ACTIVITY_WEEK = "user_activity_week";
        String USER_ACTIVITY_MONTH = "user_activity_month";
        String USER_LOCATION = "user_location";
        String USER_HOSTS = "user_hosts";
        String HOST_DEVICES = "host_devices";
        String USAGE_TIME = "usage_time";
    }


    /**
     * Runs once, inside the helper's transaction, when no database file exists. Each table gets
     * its own _id AUTOINCREMENT key, so ids keep growing and are not reused after deletes.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Most columns here are TEXT even when they hold times or counts, so SQLite compares them
        // as strings unless a query casts them; for example, "10" sorts before "9". Only
        // is_block_app is INTEGER, and it becomes 0 when an insert omits it.
        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.SOCIAL_APPS + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.APP_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.APP_PACKAGE_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.IS_BLOCK_APP + " INTEGER DEFAULT 0,"
                + BlockerAppContract.SocialAppsContract.TIME_IN_FOREGROUND + " TEXT,"
                + BlockerAppContract.SocialAppsContract.COUNT_ATTEMPTS + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TIME_AVERAGE + " TEXT,"
                + BlockerAppContract.SocialAppsContract.APP_BLOCK_TIME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TIME_IN_FOREGROUND_DAY + " TEXT,"
                + BlockerAppContract.SocialAppsContract.DAY_IN_FOREGROUND + " TEXT,"
                + BlockerAppContract.SocialAppsContract.IS_INITIALIZED + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TIME_BLOCK_FOREGROUND_DAY + " TEXT,"
                + BlockerAppContract.SocialAppsContract.ICON + " TEXT"
                + ");");

        // user_name is the only NOT NULL column here, so an insert without it fails with a
        // constraint error.
        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.SOCIAL_APPS_ADDITION + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.USER_NAME + " TEXT NOT NULL,"
                + BlockerAppContract.SocialAppsContract.USAGE_SOCIAL_TIME + " INTEGER,"
                + BlockerAppContract.SocialAppsContract.APP_CONSUME_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.APP_ACCESSED_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.APP_ACCESSED_TIME + " INTEGER,"
                + BlockerAppContract.SocialAppsContract.SINCE_REGISTER + " TEXT,"
                + BlockerAppContract.SocialAppsContract.REGISTRATION_DATE + " TEXT,"
                + BlockerAppContract.SocialAppsContract.MOST_ACTIVE_SOCIAL_TIME_START + " INTEGER,"
                + BlockerAppContract.SocialAppsContract.MOST_ACTIVE_SOCIAL_TIME_END + " INTEGER"
                + ");");

        // The ten top-app columns come from string concatenation: TOP_APP_ + 1 yields
        // top_app_name_1. The table therefore ends with top_app_name_1 through top_app_name_10,
        // after the user name and the usage_app_item text.
        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.USER_ACTIVITY_TODAY + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.USER_NAME + " TEXT NOT NULL,"
                + BlockerAppContract.SocialAppsContract.ARRAY_ITEM + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 1 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 2 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 3 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 4 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 5 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 6 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 7 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 8 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 9 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 10 + " TEXT"
                + ");");

        // Same columns as the today table and the month table. The three statements are separate
        // copies, so a column added to one is absent from the other two.
        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.USER_ACTIVITY_WEEK + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.USER_NAME + " TEXT NOT NULL,"
                + BlockerAppContract.SocialAppsContract.ARRAY_ITEM + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 1 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 2 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 3 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 4 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 5 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 6 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 7 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 8 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 9 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 10 + " TEXT"
                + ");");

        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.USER_ACTIVITY_MONTH + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.USER_NAME + " TEXT NOT NULL,"
                + BlockerAppContract.SocialAppsContract.ARRAY_ITEM + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 1 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 2 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 3 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 4 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 5 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 6 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 7 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 8 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 9 + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TOP_APP_ + 10 + " TEXT"
                + ");");

        // Latitude and longitude are NOT NULL text, stored under the contract's column names
        // location_langitude and location_lontitude; location_time may be null.
        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.USER_LOCATION + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.LOCATION_TIME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.LOCATION_LATITUDE + " TEXT NOT NULL,"
                + BlockerAppContract.SocialAppsContract.LOCATION_LONGITUDE + " TEXT NOT NULL"
                + ");");

        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.USER_HOSTS + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.EMAIL + " TEXT,"
                + BlockerAppContract.SocialAppsContract.FIRST_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.LAST_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.USER_ROLE + " TEXT"
                + ");");

        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.HOST_DEVICES + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.EMAIL + " TEXT,"
                + BlockerAppContract.SocialAppsContract.NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.DEVICE_ID + " TEXT"
                + ");");

        // SQLite gives a BOOLEAN declaration numeric affinity, so true and false are kept as 1 and
        // 0, like the INTEGER column of the same name in the users table.
        sqLiteDatabase.execSQL("CREATE TABLE " + Tables.USAGE_TIME + " ( "
                + BlockerAppContract.SocialAppsContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + BlockerAppContract.SocialAppsContract.APP_PACKAGE_NAME + " TEXT,"
                + BlockerAppContract.SocialAppsContract.TIME + " INTEGER,"
                + BlockerAppContract.SocialAppsContract.TIME_USAGE + " INTEGER,"
                + BlockerAppContract.SocialAppsContract.IS_BLOCK_APP + " BOOLEAN,"
                + BlockerAppContract.SocialAppsContract.TIME_ZONE + " INTEGER"
                + ");");
    }

    /**
     * oldVersion and newVersion are ignored, so moving from any version to a higher one loses all
     * rows. "if exists" keeps each drop from failing on a table the older file lacks.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("drop table if exists " + Tables.SOCIAL_APPS);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.SOCIAL_APPS_ADDITION);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.USER_ACTIVITY_TODAY);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.USER_ACTIVITY_WEEK);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.USER_ACTIVITY_MONTH);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.USER_LOCATION);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.USER_HOSTS);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.HOST_DEVICES);
        sqLiteDatabase.execSQL("drop table if exists " + Tables.USAGE_TIME);
        // Rebuilding on the same database object, inside the upgrade transaction, leaves the file
        // at the new version with empty tables.
        onCreate(sqLiteDatabase);
    }
}
