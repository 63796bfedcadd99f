package com.zenratec.antisocial_personal

import android.net.ConnectivityManager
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
import org.robolectric.Shadows.shadowOf

/**
 * The local store under the repositories. The block flags, the queued block changes and
 * the statistics cached per period are seen through the tabs (BlackListTabTest, ChartTabTest).
 */
class StorageTest : AppTest() {

    @Test
    fun appChangesMadeOfflineAreKeptUntilTheyAreUploaded() {
        mainFlow()
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        val apps = serverScope.getInstance(ApplicationsRepository::class.java)
        apps.modifyApps(listOf(App("Game", "game", null, 0L, 0L, false)), AppModifiedStatus.ADDED).await()
        apps.modifyApps(listOf(App("Instagram", instagram, null, 0L, 0L, false)), AppModifiedStatus.REMOVED).await()
        assertEquals(listOf("game"), apps.getCachedApps().await().map { it.packageName })
        val queued = apps.getModifiedApps().await().associate { it.second to it.first.map { app -> app.packageName } }
        assertEquals(mapOf(AppModifiedStatus.ADDED to listOf("game"), AppModifiedStatus.REMOVED to listOf(instagram), AppModifiedStatus.OTHER to listOf()), queued)
        assertEquals(setOf(instagram), serverApps(userToken).keys)

        connectivity.setActiveNetworkInfo(network)
        serverScope.getInstance(ApplicationsInteractor::class.java).uploadModifiedApps().await()
        assertEquals(setOf("game"), serverApps(userToken).keys)
        assertTrue(apps.getModifiedApps().await().all { it.first.isEmpty() })
    }

    @Test
    fun launchesTheServerCanNotTakeAreKeptAndSentLater() {
        mainFlow()
        val usage = serverScope.getInstance(UsageStatisticRepository::class.java)
        val now = System.currentTimeMillis()
        server.setDown(true)
        usage.sendLaunchedApps(listOf(LaunchedApp(instagram, now, 1000, false, false))).await()
        assertEquals(1, keptLaunches())
        server.setDown(false)
        // one the server refuses as wrong (400) is dropped, not kept
        usage.sendLaunchedApps(listOf(LaunchedApp(instagram, now, now + 1, false, false))).await()
        assertEquals(1, keptLaunches())
        usage.sendUnsentLaunchedApps().await()
        assertEquals(1, todayCount("launches"))
        assertEquals(0, keptLaunches())
    }

    private fun keptLaunches() = serverScope.getInstance(Database::class.java).getLaunchedAppsDao().get()
        .subscribeOn(Schedulers.io()).blockingGet().size
}
