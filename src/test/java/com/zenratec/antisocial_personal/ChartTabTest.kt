/*
 * Checks the chart tab against the server's stats endpoints. startWithUse signs in and posts one
 * app's usage and a count of unlocks. openChart launches the app, closing any earlier launch,
 * picks main tab 1 and waits for a title. select changes mode and period the way the user does.
 * Each test compares the chart's bars with stats(), which turns the server's answer into minutes
 * where it is in milliseconds. Because openChart starts a new activity, the offline test reads
 * what the earlier launch cached.
 */
package com.zenratec.antisocial_personal

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.ChartFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate
import java.util.TimeZone

class ChartTabTest : AppTest() {

    private lateinit var token: String

    /**
     * The current offset from UTC in hours, as a Double, so a +5:30 zone gives 5.5.
     */
    private val tz get() = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000.0

    /** This signed-in device sends the stand-in a use of [minutes] ending now and [unlocks] unlocks. */
    private fun startWithUse(minutes: Int, unlocks: Int) {
        token = registerUser()
        grantPermissions()
        val now = System.currentTimeMillis()
        // One chat-app use ending now; statistics_up_to is set to the same moment.
        callServer("POST", "api/stats/update_many/", token, """{"stats":[{"app_package":"com.example.chat","finish_time":$now,
            "usage_time":${minutes * 60_000},"is_limit_mode":false,"tz":$tz}],"statistics_up_to":$now}""")
        // Unlocks are posted form-encoded, unlike the JSON stats upload above.
        post("api/stats/unlocks/update/", "tz=$tz&delta=$unlocks", token)
    }

    /**
     * Tracks the activity that is shown now, so the next openChart can destroy it first.
     */
    private var shown: ActivityController<ApplicationActivity>? = null

    /** Starts the app (closing the one shown before), opens the chart tab from the tab bar and waits for its first load. */
    private fun openChart(): ChartFragment {
        // Without this, two launched activities would exist at once.
        shown?.pause()?.stop()?.destroy()
        val activity = launch().also { shown = it }.get()
        // The first wait after launch is allowed 30 seconds instead of the default.
        waitUntil(30_000) { activity.find<MainTabsFragment>()?.view != null }
        activity.find<MainTabsFragment>()!!.requireView().findViewById<TabLayout>(R.id.tlMainTabs).getTabAt(1)!!.select()
        // A non-empty title means the first load has finished.
        waitUntil { activity.find<ChartFragment>()?.title()?.isNotEmpty() == true }
        return activity.find()!!
    }

    private fun ChartFragment.title() = requireView().findViewById<TextView>(R.id.tvChartTitle).text.toString()

    /** Picks the mode tab and the period, as the user does, and waits for their title. */
    private fun ChartFragment.select(mode: Int, period: Int) {
        requireView().findViewById<TabLayout>(R.id.tlChart).getTabAt(mode)!!.select()
        requireView().findViewById<Spinner>(R.id.spChartPeriod).setSelection(period)
        // The expected title is "mode, period". Once loaded with a total, the view adds ": " and
        // the total, so either form is accepted.
        val title = resources.getStringArray(R.array.chart_modes)[mode] + ", " + resources.getStringArray(R.array.chart_periods)[period]
        waitUntil { title() == title || title().startsWith("$title: ") }
    }

    private val ChartFragment.chart get() = requireView().findViewById<BarChart>(R.id.bcChart)

    /**
     * Null when the chart has no data; the tests use that to mean an empty chart.
     */
    private fun ChartFragment.bars(): List<Float>? = chart.data?.getDataSetByIndex(0)?.let { set ->
        (0 until set.entryCount).map { set.getEntryForIndex(it).y }
    }

    /**
     * The label the x axis formatter gives for bar index x.
     */
    private fun ChartFragment.label(x: Int) = chart.xAxis.valueFormatter.getFormattedValue(x.toFloat(), chart.xAxis)

    /** The stand-in's answer on stats/[path]/ for this device, and its bars (usage in minutes). */
    private fun stats(path: String): Pair<JsonObject, List<Float>> = get("api/stats/$path/?device_id=$DEVICE_ID&tz=$tz", token).let { answer ->
        answer to answer["statistic"].asJsonArray.map { item ->
            if (item.isJsonObject) item.asJsonObject.entrySet().first().value.asFloat / (if (item.asJsonObject.has("total_time")) 60_000f else 1f)
            else item.asFloat / (if (path.startsWith("hourly")) 60_000f else 1f)
        }
    }

    /** The top app at [position] as the list binds it: name, progress, usage or launches line. */
    private fun ChartFragment.topApp(position: Int): Triple<String, Int, String> {
        // A new holder is created and bound for the position, so rows that are off screen can be
        // read too.
        val adapter = requireView().findViewById<RecyclerView>(R.id.rvChartTopApps).adapter!!
        val holder = adapter.createViewHolder(requireView() as ViewGroup, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        val view = holder.itemView
        return Triple(view.findViewById<TextView>(R.id.tvAppName).text.toString(),
            view.findViewById<ProgressBar>(R.id.upbUsage).progress,
            view.findViewById<TextView>(R.id.tvOpensTitle).text.toString())
    }

    @Test
    fun showsUsageHourlyAndDailyWithTheTopApps() {
        startWithUse(20, 5)
        val chart = openChart()
        // App usage, today: 24 hourly bars in minutes, labelled by hour
        val (today, hourly) = stats("hourly/today")
        // stats divides hourly usage by 60,000, so 20 minutes sent as 1,200,000 ms becomes a bar
        // of 20.0, in the same unit as the chart.
        assertEquals(hourly, chart.bars())
        assertTrue(hourly.sum() > 0)
        // Bar index 1 carries the "0:00" label.
        assertEquals("0:00", chart.label(1))
        assertTrue(chart.title().startsWith("App usage, Today: "))
        val top = today["top_apps"].asJsonArray[0].asJsonObject
        // The first top app must show the package name, with progress equal to the server's
        // percent.
        assertEquals("com.example.chat" to top["percent"].asInt, chart.topApp(0).let { it.first to it.second })

        // Last 7 days: one bar a day, today last
        chart.select(0, 2)
        assertEquals(stats("daily/week").second, chart.bars())
        assertEquals(7, chart.bars()!!.size)
        // The second line of the last bar's label is today's day of the month.
        assertEquals(LocalDate.now().dayOfMonth.toString(), chart.label(7).substringAfter("\n"))
        assertTrue(chart.title().startsWith("App usage, Last 7 days: "))
    }

    @Test
    fun showsLaunchesWithCountsAndUnlocksWithoutTopApps() {
        startWithUse(20, 5)
        val chart = openChart()
        // Mode 1 is launches and period 0 is today. This path does not start with "hourly", so
        // stats leaves the counts undivided.
        chart.select(1, 0)
        val (launches, hourly) = stats("launches/hourly/today")
        assertEquals(hourly, chart.bars())
        val times = launches["top_apps"].asJsonArray[0].asJsonObject["times_launched"].asInt
        // Top apps in launches mode show a launch count instead of a usage time.
        assertEquals("Opened $times times", chart.topApp(0).third)
        assertTrue(chart.requireView().findViewById<View>(R.id.llChartTopApps).visibility == View.VISIBLE)

        // Mode 2 is unlocks and period 3 is the last 30 days.
        chart.select(2, 3)
        val month = stats("unlocks/daily/month").second
        assertEquals(month, chart.bars())
        assertEquals(30, month.size)
        // The unlocks title adds up all 30 bars as a whole number of times.
        assertEquals("Device unlocks, Last 30 days: ${month.sum().toInt()} times", chart.title())
        // Unlocks have no per-app list, so the top-apps block is hidden.
        assertFalse(chart.requireView().findViewById<View>(R.id.llChartTopApps).visibility == View.VISIBLE)
    }

    @Test
    fun serverErrorsShowTheDialogAndOfflineEachPeriodComesFromItsCache() {
        startWithUse(20, 5)
        val online = openChart()
        val today = online.bars()
        online.select(0, 2)
        val week = online.bars()

        // The server can't be reached while the network is up: the error dialog, an empty chart
        server.stop()
        online.select(0, 1)
        // After the failure the chart has no data, and an ErrorDialog is added to the fragment's
        // children.
        assertNull(online.bars())
        waitUntil { online.childFragmentManager.fragments.any { it is ErrorDialog } }

        // No network: read from the cache per period; a period never loaded shows an empty chart, no dialog
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val offline = openChart()
        // Today and the week were loaded before, so their cached bars come back unchanged.
        assertEquals(today, offline.bars())
        offline.select(0, 2)
        assertEquals(week, offline.bars())
        offline.select(0, 3)
        assertNull(offline.bars())
        // The 30-day period was never loaded: the chart is empty and the title has no total.
        assertEquals("App usage, Last 30 days", offline.title())
        assertFalse(offline.childFragmentManager.fragments.any { it is ErrorDialog })
    }

    @Test
    fun disabledProtectionShowsTheOverlayAndOffersToTurnItOn() {
        token = registerUser()
        grantPermissions()
        // Protection is turned off on the server before the launch.
        callServer("POST", "api/user/block/disable/", token, """{"blocking_obj":{},"device_id":"$DEVICE_ID"}""")
        val chart = openChart()
        val overlay = chart.requireView().findViewById<View>(R.id.llChartDisable)
        assertEquals(View.VISIBLE, overlay.visibility)
        overlay.performClick()
        // Tapping the overlay opens the mode dialog under its tag.
        waitUntil { chart.childFragmentManager.findFragmentByTag("key change app mode dialog") is ChangeAppModeDialog }
    }
}
