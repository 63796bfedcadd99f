/*
 * Builds the Room Database under the injected file name and, only when Room first creates that
 * file, moves data over from an older source. Room's create callback runs after the tables exist.
 * Inside it, the two private copy methods query content-provider tables through the
 * ContentResolver and write rows straight into DBApp and DBLaunchedApp with raw INSERT OR REPLACE
 * statements on the database being opened. Legacy database files are deleted around the copy, and
 * every get() call builds a new Database object.
 */
package com.zenratec.antisocial_personal.toothpick.provider

import android.content.Context
import android.net.Uri

import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.zenratec.antisocial_personal.entities.db.DBApp
import com.zenratec.antisocial_personal.entities.db.DBLaunchedApp
import com.zenratec.antisocial_personal.model.data.storage.Converters
import com.zenratec.antisocial_personal.model.data.storage.Database
import com.zenratec.antisocial_personal.toothpick.qualifier.DBName

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import javax.inject.Provider

/**
 * Provides the Database built under the injected name and, on the database's first creation, copies
 * rows from the older content provider into it.
 */
class DatabaseProvider(private val context: Context, @DBName private val databaseName: String) : Provider<Database> {

    /**
     * Copies every social_apps row into DBApp; both time fields of App start at 0L.
     */
    private fun rewriteApps(db: SupportSQLiteDatabase) {
        // A null projection asks for every column. If no provider answers, the query returns null
        // and the safe call skips the copy, while use closes the cursor even when a read throws.
        val cursor = context.contentResolver.query(CONTENT_URI, null, null, null, null)
        cursor?.use { cursor ->
            val appList = arrayListOf<DBApp>()

            // An empty cursor makes moveToFirst false, so nothing is read or inserted.
            if (cursor.moveToFirst()) {
                do {
                    val appName = cursor.getString(cursor.getColumnIndex(APP_NAME))
                    val appPackageName = cursor.getString(cursor.getColumnIndex(APP_PACKAGE_NAME))
                    val icon = cursor.getString(cursor.getColumnIndex(ICON))
                    // Only a stored 1 counts as blocked; 0 or any other value gives false.
                    val isBlockApp = cursor.getInt(cursor.getColumnIndex(IS_BLOCK_APP)) == 1
                    val app = App(appName, appPackageName, icon, 0L, 0L, isBlockApp)

                    appList.add(DBApp(app))
                }
                while (cursor.moveToNext())
            }
            // Rows are inserted only after the whole cursor has been read, and blocked goes back
            // to SQLite as 1 or 0 because SQLite stores no booleans.
            appList.forEach {
                db.execSQL(INSERT_APP, arrayOf<Any?>(it.dbPackageName, it.app.appName, it.app.packageName, it.app.icon,
                    it.app.blockUpdate, it.app.spentTime, if (it.app.blocked) 1 else 0))
            }
        }
    }

    /**
     * Copies every usage_time row into DBLaunchedApp, keeping time and time_usage as longs and both
     * flags as 1-means-true integers.
     */
    private fun rewriteUsageApps(db: SupportSQLiteDatabase) {
        val cursor = context.contentResolver.query(CONTENT_USAGE_TIME, null, null, null, null)
        cursor?.use { cursor ->
            val appList = arrayListOf<DBLaunchedApp>()

            if (cursor.moveToFirst()) {
                do {
                    val appPackageName = cursor.getString(cursor.getColumnIndex(APP_PACKAGE_NAME))
                    val time = cursor.getLong(cursor.getColumnIndex(TIME))
                    val timeUsage = cursor.getLong(cursor.getColumnIndex(TIME_USAGE))
                    val isBlockApp = cursor.getInt(cursor.getColumnIndex(IS_BLOCK_APP)) == 1
                    val isLimitBlock = cursor.getInt(cursor.getColumnIndex(IS_LIMIT_BLOCK)) == 1
                    val app = LaunchedApp(appPackageName, time, timeUsage, isBlockApp, isLimitBlock)

                    appList.add(DBLaunchedApp(app))
                }
                while (cursor.moveToNext())
            }
            val converters = Converters()
            // Each row stores the whole LaunchedApp as the string from Converters, next to its id.
            appList.forEach { db.execSQL(INSERT_LAUNCHED_APP, arrayOf<Any?>(converters.launchedAppToString(it.app), it.id)) }
        }
    }

    override fun get(): Database {
        val builder = Room.databaseBuilder(context, Database::class.java, databaseName)
        // If the schema version changes with no migration, Room drops and recreates the tables
        // instead of throwing, and their rows are lost.
        builder.fallbackToDestructiveMigration()

        // On first creation, read the old data and delete the old databases
        val callback = object : RoomDatabase.Callback() {
            // Room calls this only for a new file and after creating all tables, so the raw
            // inserts find their tables; later opens skip the copy.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)

                context.deleteDatabase(oldLoadedStatisticDB)

                rewriteUsageApps(db)

                rewriteApps(db)

                // Runs only after both copies finish; if either one throws, this file is kept.
                context.deleteDatabase(oldStatisticDB)
            }
        }
        builder.addCallback(callback)

        return builder.build()
    }

    companion object {

        private const val oldLoadedStatisticDB = "CacheDatabase"
        private const val oldStatisticDB = "blocker_app.db"

        private const val CONTENT_AUTHORITY = "com.zenratec.antisocial_private"
        private const val SOCIAL_APPS = "social_apps"
        private const val USAGE_TIME = "usage_time"

        private val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")
        private val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(SOCIAL_APPS).build()
        private val CONTENT_USAGE_TIME: Uri = BASE_CONTENT_URI.buildUpon().appendPath(USAGE_TIME).build()

        private const val APP_NAME = "app_name"
        private const val APP_PACKAGE_NAME = "app_package_name"
        private const val ICON = "icon"
        private const val IS_BLOCK_APP = "is_block_app"

        private const val TIME = "time"
        private const val TIME_USAGE = "time_usage"
        private const val IS_LIMIT_BLOCK = "is_limit_block"

        // The same statements as AppsDao_Impl and LaunchedAppsDao_Impl insert with
        private const val INSERT_APP = "INSERT OR REPLACE INTO `DBApp` (`dbPackageName`,`appName`,`packageName`,`icon`,`blockUpdate`,`spentTime`,`blocked`) VALUES (?,?,?,?,?,?,?)"
        /**
         * nullif binds NULL when the id is 0, so an unset id is not written as a key of 0, and OR
         * REPLACE overwrites any row with a conflicting key.
         */
        private const val INSERT_LAUNCHED_APP = "INSERT OR REPLACE INTO `DBLaunchedApp` (`app`,`id`) VALUES (?,nullif(?, 0))"
    }

}
