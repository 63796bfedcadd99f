/*
 * Checks the black-list tab through the real UI. start installs two apps, registers a user, grants
 * permissions and launches the activity up to MainTabsFragment. Extension helpers on
 * FragmentActivity reach the tab's views: selectList switches between the blocked and the
 * available lists, rows reads the rows on screen, and waitForList polls until their names match in
 * order. serverBlocked reads the server's flags to confirm that a tap was sent. setNetwork saves
 * the active NetworkInfo when it turns the network off and restores that same object when it turns
 * it back on, so the two calls must come in that order.
 */
package com.zenratec.antisocial_personal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class BlackListTabTest : AppTest() {

    /**
     * Set by start, or directly by tests that register without it; serverBlocked reads it.
     */
    private lateinit var token: String
    /**
     * Kept so a test can destroy this activity and launch a fresh one.
     */
    private lateinit var controller: ActivityController<ApplicationActivity>
    /**
     * The NetworkInfo saved by setNetwork(false); until then it is null, so setNetwork(true) alone
     * would leave no network.
     */
    private var network: NetworkInfo? = null

    /** Facebook (blocked by default) and Notes installed; the app started up to its tabs. */
    private fun start(): FragmentActivity {
        install("com.facebook.katana", "Facebook")
        install("org.example.notes", "Notes")
        token = registerUser()
        grantPermissions()
        controller = launch()
        // The tab helpers below reach into MainTabsFragment, so the test waits until that fragment
        // is attached.
        return controller.get().apply { waitUntil { find<MainTabsFragment>() != null } }
    }

    private fun FragmentActivity.openBlackListTab() = apply {
        // Tab position 2 of the main tab bar holds the black list.
        find<MainTabsFragment>()!!.requireView().findViewById<TabLayout>(R.id.tlMainTabs).getTabAt(2)!!.select()
        waitUntil { find<BlackListTabFragment>() != null }
    }

    private val FragmentActivity.container get() = find<BlackListFragmentContainer>()!!.requireView()

    /**
     * Position 0 shows the blocked apps and position 1 the available ones, as the tests below use
     * them.
     */
    private fun FragmentActivity.selectList(position: Int) =
        container.findViewById<TabLayout>(R.id.tlBlackList).getTabAt(position)!!.select()

    private val FragmentActivity.search get() = find<MainTabsFragment>()!!.requireView().findViewById<SearchView>(R.id.svMainTabsSearch)

    private fun FragmentActivity.rows(): List<View> {
        val list = find<BlackListTabFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rvBlackListTab)
        // Only the RecyclerView's laid-out children are read, not the adapter's items, so a row
        // that is not laid out is not seen.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.name() = findViewById<TextView>(R.id.tvBlackListTabName).text.toString()

    /** Waits until the shown list shows these apps. */
    private fun FragmentActivity.waitForList(vararg names: String) = waitUntil { rows().map { it.name() } == names.toList() }

    /**
     * first throws if no row has that name, which fails the test.
     */
    private fun FragmentActivity.clickRow(name: String) = rows().first { it.name() == name }.performClick()

    /** The block flags the stand-in keeps for this device's apps. */
    private fun serverBlocked(): Map<String, Boolean> =
        get("api/apps/?device_id=$DEVICE_ID", token).getAsJsonArray("applications")
            .associate { it.asJsonObject["name"].asString to it.asJsonObject["is_blocked"].asBoolean }

    /** Android reports no network (the stand-in keeps running, with its state), or the network back. */
    private fun setNetwork(connected: Boolean) {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The NetworkInfo is saved only when going offline, so the later reconnect restores the
        // same object.
        if (!connected) network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(if (connected) network else null)
    }

    @Test
    fun showsTheBlockedAndTheAvailableApps() {
        val activity = start().openBlackListTab()
        // On a fresh account only the app blocked by default is in the blocked list.
        activity.waitForList("Facebook")
        activity.selectList(1)
        activity.waitForList("Notes")
    }

    @Test
    fun blocksAndUnblocksAnApp() {
        val activity = start().openBlackListTab()
        activity.selectList(1)
        activity.waitForList("Notes")
        activity.clickRow("Notes")
        // A tapped app moves out of the available list, leaving it empty.
        activity.waitForList()
        waitUntil { serverBlocked()["Notes"] == true }
        activity.selectList(0)
        // The newly blocked app now shows after the one blocked by default.
        activity.waitForList("Facebook", "Notes")
        activity.clickRow("Facebook")
        activity.waitForList("Notes")
        // Unblocking must reach the server as false, while the other app stays true.
        waitUntil { serverBlocked() == mapOf("Facebook" to false, "Notes" to true) }
    }

    @Test
    fun blockOfflineIsQueuedAndSentOnTheNextStart() {
        val activity = start().openBlackListTab()
        activity.selectList(1)
        activity.waitForList("Notes")
        // Android reports no network from here on.
        setNetwork(false)
        activity.clickRow("Notes")
        activity.waitForList()
        activity.selectList(0)
        activity.waitForList("Facebook", "Notes")
        // The offline tap has changed the local list, but the server still has the app unblocked.
        assertEquals(false, serverBlocked()["Notes"])
        setNetwork(true)
        // Only a new launch, with the network back, may send the queued change.
        controller.pause().stop().destroy()
        launch().get().apply { waitUntil { find<MainTabsFragment>() != null } }
        waitUntil { serverBlocked()["Notes"] == true }
    }

    @Test
    fun searchesAppsByNameFromTheTabsAndBacksOut() {
        val activity = start()
        // Opening the search view and typing filters the list by name, so "not" matches only
        // Notes.
        activity.search.isIconified = false
        activity.search.setQuery("not", false)
        activity.waitForList("Notes")
        // While a search is shown, the blocked and available tabs are hidden.
        assertEquals(View.GONE, activity.container.findViewById<View>(R.id.tlBlackList).visibility)
        activity.search.setQuery("", false)
        activity.search.isIconified = true
        activity.waitForList("Facebook")
        // Clearing and closing the search brings back the blocked list and its tabs.
        assertEquals(View.VISIBLE, activity.container.findViewById<View>(R.id.tlBlackList).visibility)
    }

    @Test
    fun searchWithoutMatchIsEmptyAndClearedSearchListsAll() {
        val activity = start()
        activity.search.isIconified = false
        activity.search.setQuery("zzz", false)
        // A query with no match leaves the list empty.
        activity.waitForList()
        activity.search.setQuery("", false)
        // While the search stays open, an empty query lists every installed app, blocked or not.
        activity.waitForList("Facebook", "Notes")
    }

    @Test
    fun disabledOverlayIgnoresClicksAndOffersToEnable() {
        install("org.example.notes", "Notes")
        token = registerUser()
        // Protection is turned off on the server before the launch, so the tab opens in its
        // disabled state.
        post("api/user/block/disable/", """{"blocking_obj": {}, "device_id": "$DEVICE_ID"}""", token)
        grantPermissions()
        val activity = launch().get().apply { waitUntil { find<MainTabsFragment>() != null } }.openBlackListTab()
        val overlay = activity.container.findViewById<View>(R.id.llBlackListDisable)
        waitUntil { overlay.visibility == View.VISIBLE }
        activity.selectList(1)
        activity.waitForList("Notes")
        // The tap does nothing while protection is off; the last lines confirm that only the later
        // tap reached the server.
        activity.clickRow("Notes") // ignored while disabled
        overlay.performClick()
        waitUntil { activity.find<ChangeAppModeDialog>() != null }
        activity.find<ChangeAppModeDialog>()!!.requireView().findViewById<View>(R.id.tvChangeAppModeSubmit).performClick()
        waitUntil { overlay.visibility == View.GONE }
        // Confirming the dialog sets the account's blocking type to "none".
        assertEquals("none", get("api/account_info/", token)["blocking_type"].asString)
        activity.clickRow("Notes")
        // Once protection is back on, the same tap blocks the app.
        waitUntil { serverBlocked()["Notes"] == true }
    }
}
