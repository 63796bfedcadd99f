/*
 * Checks the app's background behaviour by sending system broadcasts, running WorkManager jobs and
 * firing Robolectric alarms, then looking at the result on the server, in the local Database or in
 * the notification shadow. Most tests call startDetection first. The boot test instead checks that
 * nothing starts before a user has signed in. Work in the app runs off the test thread, so effects
 * are polled with waitUntil rather than asserted at once. The work and alarms getters fetch the
 * WorkManager instance and the AlarmManager shadow again on each use.
 */
package com.zenratec.antisocial_personal

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.model.data.receivers.alarm.DateChangeAlarmReceiver
import com.zenratec.antisocial_personal.model.data.storage.Database
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.DetectAppService
import com.zenratec.antisocial_personal.model.system.UpdateStatisticWorker
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/** Statistics upload, restart after boot, system events and notifications. */
class BackgroundTest : AppTest() {

    /**
     * A getter rather than a stored value, so each call asks WorkManager for the instance bound to
     * the current app.
     */
    private val work get() = WorkManager.getInstance(app)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun theHourlyWorkUploadsTheLaunchesSinceTheLastUpload() {
        startDetection()
        // single() fails on zero or several entries, so exactly one "update statistic work"
        // request must be queued once detection starts.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("update statistic work").get().single().state)
        val time = System.currentTimeMillis()
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // A resume at time and a pause one millisecond later make one launch of the app for the
        // worker to count.
        usage.addEvent(instagram, time, UsageEvents.Event.ACTIVITY_RESUMED)
        usage.addEvent(instagram, time + 1, UsageEvents.Event.ACTIVITY_PAUSED)
        // Lets the clock move past both events before the worker runs.
        Thread.sleep(5)
        upload()
        assertEquals(1, todayCount("launches"))
        // A second run over the same events must not count the launch again, so the total stays 1.
        upload() // the stored watermark is past that launch now
        assertEquals(1, todayCount("launches"))
    }

    @Test
    fun unlocksWhileTheServerIsDownAreKeptAndSentWhenTheNetworkReturns() {
        startDetection()
        // With the server refusing, the unlock broadcast below can only be stored locally.
        server.setDown(true)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // keptUnlocks counts rows in the local unlocks table; one row means the failed send kept
        // the unlock.
        waitUntil { keptUnlocks() == 1 }
        waitFor(500) // the refused send ends before the server is back
        server.setDown(false)
        // The connectivity broadcast starts the resend. The test then waits for the server count
        // to reach 1 and the local table to empty.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitUntil { todayCount("unlocks") == 1 }
        waitUntil { keptUnlocks() == 0 }
    }

    @Test
    fun bootRestartsDetectionOnlyForALoggedInUser() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor(1000)
        // With no signed-in user, the boot broadcast must not have started any service.
        assertNull(ours { shadowOf(app).nextStartedService })

        mainFlow()
        // Takes the service start made by mainFlow, so the start checked after the next boot is a
        // new one.
        started { shadowOf(app).nextStartedService }
        // Detection is stopped first, so only the boot broadcast can start DetectAppService again.
        serverScope.getInstance(DetectAppInteractor::class.java).stopDetectComponent().blockingAwait()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(DetectAppService::class.java.name, started { shadowOf(app).nextStartedService }.component!!.className)
    }

    @Test
    fun theLimitUsedResetsAtMidnightAndTheAlarmFollowsTheTimeZone() {
        // The limit is 3,600,000 ms, one hour a day.
        startDetection(BlockingType.LIMIT, LimitBlocking(3_600_000, 0))
        val user = serverScope.getInstance(UserInteractor::class.java)
        waitFor(1000) // the entry's own syncs end first: each of them writes the stored config again
        user.updateLimitTimeUsed(60_000).await()
        assertEquals(60_000L, user.accountConfig.await().limitTimeUsed)
        // The reset alarm must be set for the next local midnight, as nextMidnight computes it.
        assertEquals(nextMidnight(), midnightAlarm().triggerAtTime)
        // Firing the alarm must clear the used time and set the alarm again for the following
        // midnight.
        alarms.fireAlarm(midnightAlarm())
        waitUntil { user.accountConfig.await().limitTimeUsed == 0L }
        assertEquals(nextMidnight(), midnightAlarm().triggerAtTime) // set again for the next day

        val zone = TimeZone.getDefault()
        try {
            // From here on nextMidnight is computed in the new default zone, and the alarm must
            // move to match it.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
            app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Tokyo"))
            waitUntil { midnightAlarm().triggerAtTime == nextMidnight() }
        } finally {
            // Puts the original zone back, even if the wait fails, so later tests run in the usual
            // zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anInstalledAppReachesTheServerAndARemovedOneLeavesIt() {
        startDetection()
        install("game", "Game")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:game")))
        // The server must list the new package with the label given by install.
        waitUntil { serverApps(userToken)["game"]?.get("name")?.asString == "Game" }
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:game")))
        waitUntil { "game" !in serverApps(userToken) }
        // Removing one package must leave the other apps on the server.
        assertTrue(instagram in serverApps(userToken))
    }

    @Test
    fun aLostAuthorizationShowsTheErrorNotificationWhichOpensTheApp() {
        startDetection()
        // Deleting the account on the server makes userToken invalid, so the unlock send that
        // follows fails authorization.
        callServer("DELETE", "api/user/delete/", userToken)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // 1011 is the notification id this test expects the authorization error to use.
        waitUntil { notifications.getNotification(1011) != null }
        val notification = notifications.getNotification(1011)
        assertEquals(app.getString(R.string.authorization_error), notification.extras.getString(Notification.EXTRA_TITLE))
        // Tapping the notification must open ApplicationActivity.
        assertEquals(ApplicationActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    /** Runs the statistic worker through the app's WorkManager, now rather than within the hour. */
    private fun upload() {
        // A one-time request runs the same worker class at once instead of waiting for the
        // periodic schedule.
        val request = OneTimeWorkRequest.from(UpdateStatisticWorker::class.java)
        work.enqueue(request)
        // Blocks until this request has succeeded; a failed run never reaches SUCCEEDED, so the
        // wait does not end.
        waitUntil { work.getWorkInfoById(request.id).get()!!.state == WorkInfo.State.SUCCEEDED }
    }

    /**
     * The DAO query runs on the io scheduler and blockingGet waits for it, so the test thread does
     * not run the query itself.
     */
    private fun keptUnlocks() = serverScope.getInstance(Database::class.java).getUnlocksDao().get()
        .subscribeOn(Schedulers.io()).blockingGet().size

    /**
     * Picks the one scheduled alarm whose PendingIntent targets DateChangeAlarmReceiver; single
     * throws if there is none or more than one.
     */
    private fun midnightAlarm() = alarms.scheduledAlarms
        .single { shadowOf(it.operation).savedIntent.component?.className == DateChangeAlarmReceiver::class.java.name }

    /**
     * Start of tomorrow in the default zone, in epoch milliseconds; after the zone changes, the
     * same call gives the new zone's midnight.
     */
    private fun nextMidnight() = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
