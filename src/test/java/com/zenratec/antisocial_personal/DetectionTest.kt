/*
 * Robolectric tests of app detection and blocking: starting the detection service, turning an
 * opened blocked app into an overlay and then a BlockActivity, cancelling a pending block from
 * home or recents, the failure notification, the per-mode block rule, and unlock counting across a
 * service restart. Each test starts detection through AppTest helpers, opens an app, and polls
 * with waitUntil. Every BlockActivity controller built here goes into blocks, and closeBlocks
 * tears it down after the test. An overlay view in Robolectric's window manager shadow is what
 * marks a block as pending.
 */
package com.zenratec.antisocial_personal

import android.app.NotificationManager
import android.content.Intent
import android.view.WindowManager
import android.widget.TextView
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.entities.TimerBlocking
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.detectapp.DetectAppRepository
import com.zenratec.antisocial_personal.model.system.DetectAppService
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListFragmentContainer
import com.zenratec.antisocial_personal.ui.block.BlockActivity
import com.zenratec.antisocial_personal.ui.block.BlockFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import toothpick.Toothpick
import java.util.Calendar

class DetectionTest : AppTest() {

    /**
     * Holds every BlockActivity controller that block() builds, so closeBlocks can end each one
     * after the test.
     */
    private val blocks = mutableListOf<ActivityController<BlockActivity>>()

    @After
    fun closeBlocks() {
        // Skips screens a test has already destroyed, such as the first block screen in
        // blockScreenLeadsToBlackListOrBack.
        blocks.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    @Test
    fun detectionStartsFromItsWorker() {
        val service = startDetection().get()
        // The service is expected to run in the foreground with notification id 1010.
        assertEquals(1010, shadowOf(service).lastForegroundNotificationId)
        assertTrue(Toothpick.isScopeOpen("service scope"))
    }

    @Test
    fun blockedAppOpeningIsBlocked() {
        // Detection runs on a one-hour timer, so opening Instagram leads to the block screen.
        val block = blockInstagram()
        assertEquals("Instagram", block.findViewById<TextView>(R.id.tv_block_app_name).text.toString())
        waitUntil { overlays().isEmpty() } // the block screen's confirmation ends the preparation
        // The repository's blocking flag reads true once the block screen is up.
        assertEquals(true, serverScope.getInstance(DetectAppRepository::class.java).observeAppBlocking().value)
    }

    @Test
    fun blockScreenLeadsToBlackListOrBack() {
        val block = blockInstagram()
        block.onBackPressed()
        assertTrue(block.isFinishing)
        // The first screen's controller is destroyed before a second screen for the same app is
        // built from a fresh start intent.
        blocks.last().pause().stop().destroy()
        val again = block(BlockActivity.getStartIntent(app, instagram))
        again.findViewById<TextView>(R.id.tv_manage_apps).performClick()
        // Manage apps on the block screen is expected to bring up the black list container.
        waitUntil { again.find<BlackListFragmentContainer>() != null }
    }

    @Test
    fun limitLeftRunsOutWhileTheAppIsOpen() {
        // A limit of 500, against the 3_600_000 used as an hour elsewhere here, runs out while
        // Instagram stays open, so an overlay appears without reopening the app.
        startDetection(BlockingType.LIMIT, LimitBlocking(500, 0))
        open(instagram)
        waitUntil { overlays().isNotEmpty() }
    }

    @Test
    fun homeOrRecentsCancelsPendingBlock() {
        startDetection(BlockingType.TIMER, TimerBlocking(3_600_000))
        open(instagram)
        waitUntil { overlays().isNotEmpty() }
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"))
        // The always-true condition serves only as a wait, so the first broadcast is handled
        // before the overlay count is checked.
        waitUntil { true }
        assertEquals(1, overlays().size) // other reasons leave the block on
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"))
        waitUntil { overlays().isEmpty() }
        waitFor(1500) // past the block's one-second delay
        // No activity may be started, because the recents broadcast cancelled the block before its
        // screen was asked for.
        assertNull(ours { shadowOf(app).nextStartedActivity })
    }

    @Test
    fun unconfirmedBlockNotifiesFailure() {
        startDetection(BlockingType.TIMER, TimerBlocking(3_600_000))
        open(instagram)
        started { shadowOf(app).nextStartedActivity } // the block screen is asked for, but never comes up
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notification 1011 must be posted within the 5000 wait, since the requested block screen
        // never confirms.
        waitUntil(5000) { notifications.getNotification(1011) != null }
    }

    @Test
    fun checkForBlockFollowsEachModesRule() {
        mainFlow()
        val interactor = serverScope.getInstance(DetectAppInteractor::class.java)
        // Sets the mode unless it is null, then awaits the interactor's check. A null mode keeps
        // the current one, which lets the LIMIT checks read a used time that changes between
        // calls.
        fun blocking(type: BlockingType, mode: BlockingObject?): Boolean {
            if (mode != null) setMode(type, mode)
            return interactor.checkForBlock().await()
        }
        // No setMode call is made here, so the check runs on the state mainFlow leaves, which must
        // not block.
        assertEquals(false, blocking(BlockingType.NONE, null))
        assertEquals(true, blocking(BlockingType.TIMER, TimerBlocking(3_600_000)))
        // A zero timer blocks nothing, while the one-hour timer above blocks.
        assertEquals(false, blocking(BlockingType.TIMER, TimerBlocking(0)))
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val now = listOf(hour)
        // This is the hour after the current one, wrapping at midnight: at 23 it becomes 0.
        val other = listOf((hour + 1) % 24)
        // All seven arguments get the same list, so whichever one the check reads holds the
        // current hour.
        assertEquals(true, blocking(BlockingType.SCHEDULER, SchedulerBlocking(now, now, now, now, now, now, now)))
        assertEquals(false, blocking(BlockingType.SCHEDULER, SchedulerBlocking(other, other, other, other, other, other, other)))
        setMode(BlockingType.LIMIT, LimitBlocking(3_600_000, 0))
        val user = serverScope.getInstance(UserInteractor::class.java)
        // The two calls are expected to add up. With 3_599_999 used, 1 ms of the 3_600_000 limit
        // remains and nothing is blocked; one more ms reaches the limit and blocking turns on.
        user.updateLimitTimeUsed(3_599_999).await()
        assertEquals(false, blocking(BlockingType.LIMIT, null))
        user.updateLimitTimeUsed(1).await()
        assertEquals(true, blocking(BlockingType.LIMIT, null))
        // A DISABLE mode blocks nothing, even when it carries a running one-hour timer.
        assertEquals(false, blocking(BlockingType.DISABLE, TimerBlocking(3_600_000)))
    }

    @Test
    fun restartedServiceCountsAnUnlockOnce() {
        startDetection()
        services.removeAt(0).destroy() // the worker's restart: the service stops and a new one starts
        // The new service is created and started with flags 0 and start id 2.
        services += Robolectric.buildService(DetectAppService::class.java, Intent(app, DetectAppService::class.java)).create().startCommand(0, 2)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        waitUntil { todayCount("unlocks") > 0 }
        // The extra 500 gives a second, duplicate count time to arrive before the exact-one check.
        waitFor(500)
        assertEquals(1, todayCount("unlocks"))
    }

    /**
     * Runs the whole path to a block screen: a one-hour timer, Instagram opened, an overlay shown,
     * then the BlockActivity built from the intent the service started.
     */
    private fun blockInstagram(): BlockActivity {
        startDetection(BlockingType.TIMER, TimerBlocking(3_600_000))
        open(instagram)
        waitUntil { overlays().isNotEmpty() }
        return block(started { shadowOf(app).nextStartedActivity })
    }

    private fun block(intent: Intent): BlockActivity {
        // setup() takes the activity to resumed. The controller is recorded before waiting so that
        // closeBlocks still ends it if the wait fails.
        val block = Robolectric.buildActivity(BlockActivity::class.java, intent).setup().also { blocks += it }.get()
        waitUntil { block.find<BlockFragment>() != null }
        return block
    }

    /**
     * Lists the window manager shadow's views whose type is TYPE_APPLICATION_OVERLAY. The cast
     * assumes each view's layout params are WindowManager.LayoutParams.
     */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        .filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
}
