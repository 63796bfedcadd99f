/*
 * Robolectric tests of the home tab against the test server. Each test calls startSignedIn first,
 * which registers a user and stores its token. sendUse posts usage and unlocks through that token,
 * and openHome launches the app and waits for the tab's first load. The view-reading helpers then
 * compare the tab with the server's api/stats/main/ answer. The tests cover refresh, the offline
 * cache, the tips card, sharing to Twitter and Facebook, the offline error dialog and the
 * disabled-protection overlay. shown keeps the last launched activity, so each openHome call
 * closes the one before it.
 */
package com.zenratec.antisocial_personal

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.LineChart
import com.facebook.FacebookActivity
import com.facebook.internal.NativeProtocol
import com.zenratec.antisocial_personal.model.interactor.tips.TipsInteractor
import com.zenratec.antisocial_personal.ui.antisocial.tabs.home.HomeFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import androidx.appcompat.app.AlertDialog
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import toothpick.Toothpick
import java.util.TimeZone

class HomeTabTest : AppTest() {

    /**
     * Set by startSignedIn. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    /** This device sends the stand-in a use of [minutes] ending now and [unlocks] unlocks. */
    private fun sendUse(app: String, minutes: Int, unlocks: Int) {
        val now = System.currentTimeMillis()
        // This is the device's UTC offset in hours as a fraction: an offset of 19_800_000 ms gives
        // 5.5.
        val tz = TimeZone.getDefault().getOffset(now) / 3_600_000.0
        // usage_time is in ms, so 20 minutes becomes 1_200_000. finish_time and statistics_up_to
        // are both set to now, so the use ends at the moment the stats are closed.
        callServer("POST", "api/stats/update_many/", token, """{"stats":[{"app_package":"$app","finish_time":$now,
            "usage_time":${minutes * 60_000},"is_limit_mode":false,"tz":$tz}],"statistics_up_to":$now}""")
        // Unlocks are sent as a form-encoded delta in the same timezone.
        post("api/stats/unlocks/update/", "tz=$tz&delta=$unlocks", token)
    }

    private var shown: ActivityController<ApplicationActivity>? = null

    /** Starts the app (closing the one shown before) and waits for the home tab's first load. */
    private fun openHome(): HomeFragment {
        // Ends the earlier activity, so two home tabs never run at once and find() sees only the
        // new one.
        shown?.pause()?.stop()?.destroy()
        val activity = launch().also { shown = it }.get()
        // The first load counts as done when the pbHome progress view is GONE. The wait gets a
        // longer 30_000 limit than the default.
        waitUntil(30_000) { activity.find<HomeFragment>()?.view?.findViewById<View>(R.id.pbHome)?.visibility == View.GONE }
        // The fragment type comes from the return type.
        return activity.find()!!
    }

    /**
     * Each id is looked up inside the view found for the id before it. For example, (icHomeTips,
     * tvInfoCardMessage) reads the message text inside the tips card. The last view must be a
     * TextView.
     */
    private fun HomeFragment.text(vararg ids: Int): String =
        ids.fold(requireView()) { view, id -> view.findViewById(id) }.let { (it as TextView).text.toString() }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false.
     */
    private fun HomeFragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /** What the stand-in answers on stats/main/ is what the tab shows. */
    private fun assertShowsMainStatistic(home: HomeFragment) {
        val main = get("api/stats/main/", token)
        assertEquals(main["tip_of_the_day"].asString, home.text(R.id.icHomeTips, R.id.tvInfoCardMessage))
        // The trial card's text is the server's day count followed by " days left".
        assertEquals("${main["days_till_trial_end"].asInt} days left", home.text(R.id.icHomeTrial, R.id.tvInfoCardMessage))
        assertEquals(main["user_score"].asJsonObject["points"].asString, home.text(R.id.twhHomeScore, R.id.tvHeader))
        val favorite = main["favorite_app"].asJsonObject
        assertEquals(favorite["most_consuming"].asJsonObject["app_name"].asString, home.text(R.id.twhHomeMostConsuming, R.id.tvHeader))
        assertEquals(favorite["most_accessed"].asJsonObject["app_name"].asString, home.text(R.id.twhHomeMostAccessed, R.id.tvHeader))
        val chart = home.requireView().findViewById<LineChart>(R.id.lcHomeUsage).data
        // Data set 0 must plot the "you" values and data set 1 the "others" values, point by point
        // in the server's order.
        listOf("you", "others").forEachIndexed { i, whose ->
            val line = chart.getDataSetByIndex(i)
            assertEquals(main["usage"].asJsonArray.map { it.asJsonObject[whose].asFloat }, (0 until line.entryCount).map { line.getEntryForIndex(it).y })
        }
    }

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, as a
        // pull gesture would, with no touch events needed.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun startSignedIn() {
        // Registers the user, then grants the permissions, so the app can enter the main flow on
        // launch.
        token = registerUser()
        grantPermissions()
    }

    @Test
    fun showsTodaysSummaryAndRefreshesIt() {
        startSignedIn()
        sendUse("com.example.chat", 20, 5)
        val home = openHome()
        assertShowsMainStatistic(home)
        assertEquals("com.example.chat", home.text(R.id.twhHomeMostConsuming, R.id.tvHeader))

        // 90 minutes of video now beats the earlier 20 of chat, so the most-consuming header must
        // switch to the video app.
        sendUse("com.example.video", 90, 3)
        pullToRefresh(home.requireView().findViewById(R.id.srlHome))
        waitUntil { home.text(R.id.twhHomeMostConsuming, R.id.tvHeader) == "com.example.video" }
        assertShowsMainStatistic(home)
        // The spinner must be off once the refresh has loaded.
        assertFalse(home.requireView().findViewById<SwipeRefreshLayout>(R.id.srlHome).isRefreshing)
    }

    @Test
    fun offlineReadsTheSummaryFromTheCache() {
        startSignedIn()
        sendUse("com.example.chat", 20, 5)
        val online = openHome()
        // The tip is captured online so the offline screen can be checked against it.
        val tip = online.text(R.id.icHomeTips, R.id.tvInfoCardMessage)

        goOffline()
        // A fresh activity, so the summary has to come from the cache rather than from the first
        // screen's state.
        val offline = openHome()
        waitUntil { offline.text(R.id.icHomeTips, R.id.tvInfoCardMessage) == tip }
        assertEquals("com.example.chat", offline.text(R.id.twhHomeMostConsuming, R.id.tvHeader))
    }

    @Test
    fun tipShowsWhileTipsAreOnUntilTheUserClosesIt() {
        startSignedIn()
        val home = openHome()
        assertTrue(home.shown(R.id.icHomeTips))

        // The settings' tips switch
        val tips = Toothpick.openScope("server scope").getInstance(TipsInteractor::class.java)
        tips.setTipsEnabled(false).subscribe()
        waitUntil { !home.shown(R.id.icHomeTips) }
        tips.setTipsEnabled(true).subscribe()
        waitUntil { home.shown(R.id.icHomeTips) }

        home.requireView().findViewById<View>(R.id.icHomeTips).findViewById<View>(R.id.ivInfoCardClose).performClick()
        waitUntil { !home.shown(R.id.icHomeTips) }
        // A tip the user closed stays hidden on a fresh launch, so the close outlives the
        // activity.
        assertFalse(openHome().shown(R.id.icHomeTips))
    }

    @Test
    fun sharesTheResultOnFacebookAndTwitter() {
        startSignedIn()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET) // granted at install on a device
        val home = openHome()
        // The share entry is offered once the trial is over; the stand-in's user is in it.
        assertFalse(home.shown(R.id.tvHomeShare))

        // The presenter is called directly because the share entry is hidden for this user.
        home.presenter.onShareClicked()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The test asks the share endpoint itself for image_url and expects the app's shares to
        // carry the same URL.
        val imageUrl = callServer("POST", "api/report/share/", token)["image_url"].asString
        // Item 1 shares to Twitter: a VIEW intent whose url query parameter is the image URL.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        val tweet = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tweet.action)
        assertEquals(imageUrl, tweet.data!!.getQueryParameter("url"))

        home.presenter.onShareClicked()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        // The Facebook share is started from the activity, so it is read from the activity's
        // shadow rather than the application's.
        val facebook = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, facebook.component!!.className)
        // The link sits in the protocol arguments bundle, under "params".
        assertEquals(imageUrl, facebook.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS)!!.getBundle("params")!!.getString("link"))
    }

    @Test
    fun sharingOfflineShowsTheErrorDialog() {
        startSignedIn()
        val home = openHome()
        goOffline()
        home.presenter.onShareClicked()
        // Offline, the share shows the check-internet ErrorDialog instead.
        waitUntil { home.childFragmentManager.findFragmentByTag("check internet dialog") is ErrorDialog }
        // No progress dialog may be left behind after the failed share.
        assertNull(home.childFragmentManager.findFragmentByTag("key progress dialog"))
    }

    @Test
    fun disabledProtectionShowsTheOverlayAndOffersToTurnItOn() {
        startSignedIn()
        // Disables blocking on the server for this device before the app loads its state.
        callServer("POST", "api/user/block/disable/", token, """{"blocking_obj":{},"device_id":"$DEVICE_ID"}""")
        val home = openHome()
        assertTrue(home.shown(R.id.llHomeDisable))
        home.requireView().findViewById<View>(R.id.llHomeDisable).performClick()
        waitUntil { home.childFragmentManager.findFragmentByTag("key change app mode dialog") is ChangeAppModeDialog }
        val dialog = home.childFragmentManager.findFragmentByTag("key change app mode dialog") as ChangeAppModeDialog
        dialog.requireView().findViewById<View>(R.id.tvChangeAppModeSubmit).performClick()
        waitUntil { !home.shown(R.id.llHomeDisable) }
        // Submitting the change dialog turns protection back on, so the server reports
        // blocking_type "none".
        assertEquals("none", get("api/account_info/", token)["blocking_type"].asString)
    }
}
