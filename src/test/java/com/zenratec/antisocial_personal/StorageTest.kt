/*
 * Checks the local store under the repositories by calling repositories and the interactor from
 * serverScope directly, with no screens involved. The tests switch connectivity and server
 * availability off and on between calls. App list changes made offline are queued per status and
 * uploaded later. Launches the server cannot take are kept in the database and sent later. On the
 * first build, the database copies apps and launches from the older app's content provider. Each
 * result is awaited, or read with blockingGet on the io scheduler, before it is checked.
 */
package com.zenratec.antisocial_personal

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.zenratec.antisocial_personal.model.data.storage.Database
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository
import com.zenratec.antisocial_personal.model.repository.statistic.usage.UsageStatisticRepository
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The local store under the repositories. The block flags, the queued block changes and
 * the statistics cached per period are seen through the tabs (BlackListTabTest, ChartTabTest).
 */
class StorageTest : AppTest() {

    @Test
    fun appChangesMadeOfflineAreKeptUntilTheyAreUploaded() {
        mainFlow()
        // Saved so that the same network can be restored after the offline part.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With no active network, the changes below cannot reach the server.
        connectivity.setActiveNetworkInfo(null)
        val apps = serverScope.getInstance(ApplicationsRepository::class.java)
        // Instagram is on the server list after mainFlow, as the server check below shows, so
        // removing it is a real change.
        apps.modifyApps(listOf(App("Game", "game", null, 0L, 0L, false)), AppModifiedStatus.ADDED).await()
        apps.modifyApps(listOf(App("Instagram", instagram, null, 0L, 0L, false)), AppModifiedStatus.REMOVED).await()
        assertEquals(listOf("game"), apps.getCachedApps().await().map { it.packageName })
        // Each queued entry pairs a list of apps with its status; the map is keyed by status and
        // holds package names.
        val queued = apps.getModifiedApps().await().associate { it.second to it.first.map { app -> app.packageName } }
        // OTHER is still present, with an empty list, although nothing was queued under it.
        assertEquals(mapOf(AppModifiedStatus.ADDED to listOf("game"), AppModifiedStatus.REMOVED to listOf(instagram), AppModifiedStatus.OTHER to listOf()), queued)
        // While offline, the server still has only the list from before.
        assertEquals(setOf(instagram), serverApps(userToken).keys)

        connectivity.setActiveNetworkInfo(network)
        // Once the network is back, the interactor uploads the queue.
        serverScope.getInstance(ApplicationsInteractor::class.java).uploadModifiedApps().await()
        assertEquals(setOf("game"), serverApps(userToken).keys)
        // After the upload each status is still in the queue, with an empty list.
        assertTrue(apps.getModifiedApps().await().all { it.first.isEmpty() })
    }

    @Test
    fun launchesTheServerCanNotTakeAreKeptAndSentLater() {
        mainFlow()
        val usage = serverScope.getInstance(UsageStatisticRepository::class.java)
        val now = System.currentTimeMillis()
        server.setDown(true)
        // With the server down, this launch cannot be sent and is kept.
        usage.sendLaunchedApps(listOf(LaunchedApp(instagram, now, 1000, false, false))).await()
        assertEquals(1, keptLaunches())
        server.setDown(false)
        // one the server refuses as wrong (400) is dropped, not kept
        usage.sendLaunchedApps(listOf(LaunchedApp(instagram, now, now + 1, false, false))).await()
        assertEquals(1, keptLaunches())
        // Sending the kept launches delivers the one from the outage: the server counts one launch
        // today and none stays stored.
        usage.sendUnsentLaunchedApps().await()
        assertEquals(1, todayCount("launches"))
        assertEquals(0, keptLaunches())
    }

    @Test
    fun appsAndLaunchesOfTheOlderAppAreCopiedWhenTheDatabaseIsFirstMade() {
        // Registered under the older app's authority before anything asks for data, so the
        // database finds this provider when it is first built.
        Robolectric.setupContentProvider(OlderAppProvider::class.java, "com.zenratec.antisocial_private")
        val apps = serverScope.getInstance(ApplicationsRepository::class.java)
        // The icon is copied as given, and is_block_app 1 becomes true.
        assertEquals(listOf(App("Game", "game", "game.png", 0L, 0L, true)), apps.getCachedApps().await())
        val launches = serverScope.getInstance(Database::class.java).getLaunchedAppsDao().get()
            .subscribeOn(Schedulers.io()).blockingGet().map { it.app }
        // Time 5 and usage 1000 are copied unchanged; is_block_app 1 becomes true and
        // is_limit_block 0 false.
        assertEquals(listOf(LaunchedApp("game", 5L, 1000L, true, false)), launches)
    }

    /** The older app's provider, with one app and one launch of it. */
    class OlderAppProvider : ContentProvider() {
        /**
         * A URI whose last segment is social_apps gets the app row; any other URI gets the launch
         * row.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            if (uri.lastPathSegment == "social_apps")
                MatrixCursor(arrayOf("app_name", "app_package_name", "icon", "is_block_app")).apply { addRow(arrayOf<Any>("Game", "game", "game.png", 1)) }
            else
                MatrixCursor(arrayOf("app_package_name", "time", "time_usage", "is_block_app", "is_limit_block")).apply { addRow(arrayOf<Any>("game", 5L, 1000L, 1, 0)) }
        override fun onCreate() = true
        /**
         * Read-only: no type, inserts return null, and deletes and updates change 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /**
     * Counts every row the launched apps DAO returns, that is, the launches still waiting to be
     * sent.
     */
    private fun keptLaunches() = serverScope.getInstance(Database::class.java).getLaunchedAppsDao().get()
        .subscribeOn(Schedulers.io()).blockingGet().size
}
