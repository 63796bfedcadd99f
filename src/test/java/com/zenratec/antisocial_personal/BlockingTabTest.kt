/*
 * Checks the blocking tab from app launch, reading the server's account_info to confirm what was
 * saved. openBlockingTab registers only if no token is set yet, then launches the activity and
 * selects main tab 3. click asserts that the view is shown, clickable and enabled, then idles the
 * main looper so the tap's effects on the main thread finish at once. Anything that waits on the
 * server is polled with waitUntil. tabs lists the limit, scheduler and timer buttons at positions
 * 0, 1 and 2, and showMode taps one and waits for its fragment. drawn reads the texts a view
 * paints onto a shadow Canvas.
 */
package com.zenratec.antisocial_personal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zenratec.antisocial_personal.deprecated.ui.view.wheel.WheelView
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.*
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.limit.LimitBlockingFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.SchedulerBlockingFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.timer.TimerBlockingFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.*
import com.zenratec.antisocial_personal.ui.settings.SettingsFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.TimeZone

/** The blocking tab, from the app's start; the stand-in's account tells what was saved. */
class BlockingTabTest : AppTest() {

    /**
     * Tests that save data on the server before launching register first, and openBlockingTab
     * skips registering for them.
     */
    private lateinit var token: String
    private lateinit var controller: ActivityController<ApplicationActivity>
    /**
     * A getter, so it always returns the activity of the latest launch.
     */
    private val activity get() = controller.get()

    @Test
    fun showsTheSavedModeAndSwitchesModeTabs() {
        token = registerUser()
        // Monday hours 1 and 2 are saved on the server before the app starts.
        callServer("POST", "api/user/block/scheduler/", token, """{"blocking_obj":{"monday":[1,2]},"device_id":"$DEVICE_ID"}""")
        openBlockingTab()
        val scheduler = await<SchedulerBlockingFragment>()
        // Grid position = (hour + 1) * 8 + column, with column 1 Sunday and 2 Monday. Monday hour
        // 1 is 2 * 8 + 2 = 18 and hour 2 is 3 * 8 + 2 = 26.
        waitUntil { cell(scheduler, 18).isSelected }
        assertTrue(cell(scheduler, 26).isSelected)
        // Position 17 is Sunday hour 1: it is unsaved, and no cell can be tapped outside edit
        // mode.
        assertFalse(cell(scheduler, 17).isSelected || cell(scheduler, 17).isClickable)
        // Only the saved mode's tab shows the detector icon, and that tab starts selected.
        assertEquals(listOf(false, true, false), tabs().map { it.findViewById<View>(R.id.ivBlockingModeDetector).isShown })
        assertEquals(listOf(false, true, false), tabs().map { it.isSelected })

        showMode<LimitBlockingFragment>(0)
        assertEquals(listOf(true, false, false), tabs().map { it.isSelected })
    }

    @Test
    fun setsADailyLimitAndSeesItUsedUntilReached() {
        openBlockingTab()
        // With no mode saved, the empty fragment is shown.
        assertNotNull(activity.find<EmptyBlockingFragment>())
        val limit = showMode<LimitBlockingFragment>(0)
        click(limit.v(R.id.tvLimitBlockingSet))
        // 1 hour and 0 minutes are saved as 3,600,000 ms, as checked below.
        pickTime(1, 0)
        modeDialog("Change blocking mode")
        waitUntil { limit.v(R.id.llLimitBlockingEdit).isShown }
        assertEquals(3_600_000L, account().getAsJsonObject("blocking_obj").get("limit").asLong)
        // The limit view draws the hour and minute still left, so the whole unused hour shows as
        // "01:00".
        waitUntil { drawn(limit.v(R.id.tlpLimitBlocking)).contains("01:00") }

        // 70 minutes of a blocked app used elsewhere; the next statistic upload (on resume)
        // refreshes the limit: nothing remains, and the app is listed.
        useBlockedApp(70)
        // 70 minutes against a 60-minute limit leaves nothing, so "00:00" is expected.
        controller.pause().resume()
        waitUntil { drawn(limit.v(R.id.tlpLimitBlocking)).contains("00:00") }
        assertTrue(limit.v(R.id.tvLimitBlockingHeader).isShown)
        // The one blocked app used is listed under the header.
        assertEquals(1, (limit.v(R.id.rvLimitBlocking) as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun setsAWeeklyScheduleThenEditsIt() {
        openBlockingTab()
        val scheduler = showMode<SchedulerBlockingFragment>(1)
        // Monday through the day picker, Sunday 1 am by its cell.
        click(scheduler.v(R.id.tvSchedulerBlockingSelectDay))
        val dayDialog = await<SelectDayDialog>()
        (dayDialog.v(R.id.wvSelectDay) as WheelView).currentItem = 1
        // A day picked through the dialog selects all of that day's hours, as the saved Monday
        // below shows.
        click(dayDialog.v(R.id.tvSelectDaySubmit))
        click(cell(scheduler, 17))
        click(scheduler.v(R.id.tvSchedulerBlockingSave))
        modeDialog("Change blocking mode")
        waitUntil { scheduler.v(R.id.tvSchedulerBlockingEdit).isShown }
        var saved = account().getAsJsonObject("blocking_obj")
        // Monday holds all 24 hours, 0 to 23.
        assertEquals((0..23).toList(), saved.getAsJsonArray("monday").map { it.asInt })
        // Cell 17 (Sunday, hour 1) adds only hour 1 on Sunday.
        assertEquals(listOf(1), saved.getAsJsonArray("sunday").map { it.asInt })
        // After saving, the Save button hides again.
        assertFalse(scheduler.v(R.id.tvSchedulerBlockingSave).isShown)

        // Edited: an undone edit leaves nothing to save; all days saves every hour.
        click(scheduler.v(R.id.tvSchedulerBlockingEdit))
        // Cell 19 is 2 * 8 + 3, Tuesday hour 1. The first tap changes the schedule, so Save
        // appears.
        click(cell(scheduler, 19))
        assertTrue(scheduler.v(R.id.tvSchedulerBlockingSave).isShown)
        click(cell(scheduler, 19))
        // The second tap restores the saved state, so Save hides again.
        assertFalse(scheduler.v(R.id.tvSchedulerBlockingSave).isShown)
        click(scheduler.v(R.id.cbSchedulerBlockingAllDays))
        click(scheduler.v(R.id.tvSchedulerBlockingSave))
        modeDialog("Change blocking mode")
        waitUntil { scheduler.v(R.id.tvSchedulerBlockingEdit).isShown }
        saved = account().getAsJsonObject("blocking_obj")
        // With all days checked, every day entry holds hours 0 to 23.
        assertTrue(saved.entrySet().all { (_, hours) -> hours.asJsonArray.map { it.asInt } == (0..23).toList() })
    }

    @Test
    fun startsATimerAndWatchesItCountDownToItsEnd() {
        openBlockingTab()
        val timer = showMode<TimerBlockingFragment>(2)
        click(timer.v(R.id.tvTimerBlockingSet))
        // A timer of 0 hours and 1 minute.
        pickTime(0, 1)
        modeDialog("Change blocking mode")
        waitUntil { timer.v(R.id.llTimerBlockingEdit).isShown }
        val left = secondsShown(timer.v(R.id.tmvTimerBlocking))
        // Some time passes while the save reaches the server, so the display is already under 60
        // seconds. The lower bound of 40 allows that delay.
        assertTrue(left in 40..59)
        // Moves the main looper's clock on one second, so the display must drop by exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(left - 1, secondsShown(timer.v(R.id.tmvTimerBlocking)))
        // the second that went slides out under the new one
        assertEquals("$left", drawn(timer.v(R.id.tmvTimerBlocking)).last())

        // The timer view's black-list link must open the black-list container.
        click(timer.v(R.id.tvTimerBlockingBlackList))
        await<BlackListFragmentContainer>()
        selectMainTab(3)
        // After another 60 seconds the timer has run out, and the tab returns to its set-a-timer
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(timer.v(R.id.llTimerBlockingSet).isShown)
        assertFalse(timer.v(R.id.llTimerBlockingEdit).isShown)
    }

    @Test
    fun turnsProtectionOffInSettingsAndOnFromEachTab() {
        openBlockingTab()
        val settings = openSettings()
        click(settings.v(R.id.tv_setting_disable_app))
        // The same dialog, with a different title, confirms turning protection off.
        modeDialog("Disable AntiSocial")
        assertEquals("disable", account().get("blocking_type").asString)
        assertEquals("Enable AntiSocial", (settings.v(R.id.tv_setting_disable_app) as TextView).text.toString())
        activity.onBackPressed()

        // Each tab is covered and its overlay offers to enable; the blocking tab's enables.
        for ((tab, overlay) in listOf(0 to R.id.llHomeDisable, 1 to R.id.llChartDisable, 2 to R.id.llBlackListDisable, 3 to R.id.llBlockingDisable)) {
            await<MainTabsFragment>()
            selectMainTab(tab)
            waitUntil { activity.findViewById<View>(overlay)?.isShown == true }
            // While protection is off, none of the mode tabs can be tapped.
            if (tab == 3) assertFalse(tabs().any { it.isClickable })
            click(activity.findViewById(overlay))
            modeDialog("Enable AntiSocial", if (tab < 3) R.id.tvChangeAppModeCancel else R.id.tvChangeAppModeSubmit)
        }
        // Confirming on the blocking tab turns protection back on, with blocking type "none".
        assertEquals("none", account().get("blocking_type").asString)
        waitUntil { activity.findViewById<View>(R.id.llBlockingDisable).visibility == View.GONE }
        assertTrue(tabs().all { it.isClickable })
    }

    @Test
    fun aServerErrorKeepsTheModeDialogOpen() {
        openBlockingTab()
        val timer = showMode<TimerBlockingFragment>(2)
        click(timer.v(R.id.tvTimerBlockingSet))
        pickTime(0, 5)
        // The server stops before the confirm, so saving the timer fails.
        server.stop()
        click(await<ChangeAppModeDialog>().v(R.id.tvChangeAppModeSubmit))
        // The failure shows an ErrorDialog tagged "server timeout dialog".
        assertEquals("server timeout dialog", await<ErrorDialog>().tag)
        // The mode dialog stays open after the failure, and the timer is not set.
        assertNotNull(activity.find<ChangeAppModeDialog>())
        assertTrue(timer.v(R.id.llTimerBlockingSet).isShown)
    }

    private fun openBlockingTab() {
        // Skips registering when the test has already registered to save data first.
        if (!::token.isInitialized) token = registerUser()
        grantPermissions()
        controller = launch()
        await<MainTabsFragment>()
        selectMainTab(3)
        await<BlockingFragmentContainer>()
    }

    private inline fun <reified T : Fragment> await(): T {
        // Polls until the fragment is attached, then looks it up again to return it.
        waitUntil { activity.find<T>() != null }
        return activity.find<T>()!!
    }

    /**
     * The tap happens before the wait, so the new mode's fragment is awaited after the tap.
     */
    private inline fun <reified T : Fragment> showMode(tab: Int): T = click(tabs()[tab]).let { await<T>() }

    private fun selectMainTab(position: Int) {
        (activity.find<MainTabsFragment>()!!.v(R.id.tlMainTabs) as TabLayout).getTabAt(position)!!.select()
        // Lets the tab change finish on the main thread before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openSettings(): SettingsFragment {
        click(activity.find<MainTabsFragment>()!!.v(R.id.tvMainTabsSettings))
        return await()
    }

    /**
     * The three mode buttons in tab order: limit, scheduler, timer.
     */
    private fun tabs(): List<View> = activity.find<BlockingFragmentContainer>()!!.let { container ->
        listOf(R.id.btvBlockingLimit, R.id.btvBlockingScheduler, R.id.btvBlockingTimer).map { container.v(it) }
    }

    private fun Fragment.v(id: Int): View = requireView().findViewById(id)

    /** A user's tap: only on a shown, clickable view. */
    private fun click(view: View) {
        // The message names the view, so a failed tap shows which view could not be tapped.
        assertTrue("not shown: $view", view.isShown && view.isClickable && view.isEnabled)
        view.performClick()
        // Runs the tap's posted main-thread work, so its effects are visible once click returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A grid cell: 8 columns (hour, Sunday…Saturday), row 0 the days. */
    private fun cell(scheduler: SchedulerBlockingFragment, position: Int): View =
        (scheduler.v(R.id.rvSchedulerBlocking) as RecyclerView).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById(R.id.ivItemScheduleIcon)

    private fun pickTime(hours: Int, minutes: Int) {
        val dialog = await<SelectTimeDialog>()
        // Submit stays disabled until a time is chosen.
        assertFalse(dialog.v(R.id.tvSelectTimeSubmit).isEnabled)
        (dialog.v(R.id.wvSelectTimeHours) as WheelView).currentItem = hours
        (dialog.v(R.id.wvSelectTimeMinutes) as WheelView).currentItem = minutes
        click(dialog.v(R.id.tvSelectTimeSubmit))
    }

    private fun modeDialog(title: String, button: Int = R.id.tvChangeAppModeSubmit) {
        val dialog = await<ChangeAppModeDialog>()
        // The title tells apart the dialogs that share this layout.
        assertEquals(title, (dialog.v(R.id.tvChangeAppModeTitle) as TextView).text.toString())
        click(dialog.v(button))
        // Waits until the dialog is gone, so the next step does not find the old one.
        waitUntil { activity.find<ChangeAppModeDialog>() == null }
    }

    /** The texts a view draws. */
    private fun drawn(view: View): List<String> {
        // Bitmap.createBitmap rejects a width or height of zero, so a view not yet laid out still
        // gets a 1 by 1 bitmap.
        val canvas = Canvas(Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        val shadow = shadowOf(canvas)
        // Returns every drawText call recorded on the shadow canvas, in drawing order.
        return (0 until shadow.textHistoryCount).map { shadow.getDrawnTextEvent(it).text }
    }

    /** The time a TimerView shows (hh : mm : ss), in seconds. */
    private fun secondsShown(timer: View): Int = drawn(timer).let {
        // For drawn texts ["00", ":", "00", ":", "44", "45"], the hours are 0, the text after the
        // first ":" gives 0 minutes and the text after the last ":" gives 44. That makes 44
        // seconds, with the outgoing "45" drawn after them.
        it[0].toInt() * 3600 + it[it.indexOf(":") + 1].toInt() * 60 + it[it.lastIndexOf(":") + 1].toInt()
    }

    private fun account(): JsonObject = get("api/account_info/", token)

    /** As another client: a blocked app used for [minutes] today, from midnight. */
    private fun useBlockedApp(minutes: Long) {
        val now = System.currentTimeMillis()
        val offset = TimeZone.getDefault().getOffset(now)
        // now + offset is local wall time in milliseconds. Flooring it to a whole day and taking
        // off the offset gives local midnight as an instant. For example, with +3 h it is 21:00
        // UTC of the previous day.
        val midnight = Math.floorDiv(now + offset, 86_400_000L) * 86_400_000L - offset
        // Marks a game package as blocked for this device, the way another client would.
        callServer("POST", "api/apps/update_block/", token, """{"applications":[{"package":"com.example.game","name":"Game","is_blocked":true}],"device_id":"$DEVICE_ID"}""")
        val finish = midnight + minutes * 60_000
        // The use ends 70 minutes after midnight and lasts 4,200,000 ms. tz is the offset in
        // hours, for example 10,800,000 / 3,600,000.0 = 3.0.
        callServer("POST", "api/stats/update/", token, """{"app_package":"com.example.game","finish_time":$finish,"usage_time":${minutes * 60_000},"is_limit_mode":true,"tz":${offset / 3_600_000.0}}""")
    }
}
