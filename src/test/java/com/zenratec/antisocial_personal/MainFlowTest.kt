/*
 * Robolectric tests that drive ApplicationActivity through its entry. Each test sets up the server
 * through registerUser, post and callServer, and sets up the device through shadows of the package
 * manager, app ops, usage stats and settings. It then launches, answers each dialog with
 * openSettings or clicks, and checks both the UI and the server's answers. enter() runs the whole
 * entry up to the home tab, and restart() sends the restart intent and waits for new tabs.
 * launchAfterTrial moves the server's clock past the trial. prefs reads the same Prefs the app
 * writes.
 */
package com.zenratec.antisocial_personal

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.*
import android.content.pm.*
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.antisocial.dialog.ConvertAnonymousUserDialog
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.BlockingFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.ChartFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.home.HomeFragment
import com.zenratec.antisocial_personal.ui.block.BlockActivity
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.*
import com.zenratec.antisocial_personal.ui.registration.RegistrationGetStartedFragment
import com.zenratec.antisocial_personal.ui.settings.SettingsFlowFragment
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import toothpick.Toothpick
import java.util.concurrent.TimeUnit

/** The main flow's entry (PIN, permissions, trial conversion, sync) and the tabs host. */
class MainFlowTest : AppTest() {

    /**
     * Opens "app scope" on every read, so the test always sees the app's current Prefs.
     */
    private val prefs get() = Toothpick.openScope("app scope").getInstance(Prefs::class.java)

    @Test
    fun aPinLocksTheEntryUntilTheRightOneIsEntered() {
        val token = registerUser()
        post("api/user/", "email=user@example.com", token)
        post("api/user/set_pin/", "pin=1234", token)
        grantPermissions()
        val activity = launch().get()
        waitUntil { activity.find<PinCodeDialog>() != null }
        val dialog = activity.find<PinCodeDialog>()!!
        // 9999 does not match the 1234 set on the server, so the incorrect-PIN toast shows.
        dialog.checkDigit(mutableListOf(9, 9, 9, 9))
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pin_incorrect) }
        dialog.requireView().findViewById<View>(R.id.tv_pin_forgot).performClick()
        // The reminder toast names the email set at registration.
        waitUntil { ShadowToast.getTextOfLatestToast() == "The PIN code was sent to user@example.com" }
        // The tabs stay closed while the PIN is still wanted.
        assertNull(activity.find<MainTabsFragment>())
        dialog.checkDigit(mutableListOf(1, 2, 3, 4))
        waitUntil { activity.find<HomeFragment>() != null }
    }

    @Test
    fun eachMissingPermissionIsAskedForCheckedAgainAndTheMakersOwnOnlyOnce() {
        // The maker is set so the app looks for its own screens. Both maker components are
        // registered below, so those intents resolve.
        ShadowBuild.setManufacturer("Xiaomi")
        val autostart = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        val editor = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        addActivity(autostart)
        addActivity(editor, IntentFilter("miui.intent.action.APP_PERM_EDITOR").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        registerUser()
        // MODE_DEFAULT leaves usage access ungranted, so the entry starts by asking for it.
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val controller = launch()
        val activity = controller.get()
        // Back from the usage access settings without granting it: asked again after the overlay
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, openSettings(activity, "USAGE_ACCESS").action)
        openSettings(activity, "DRAW_OVERLAY") { ShadowSettings.setCanDrawOverlays(true) }
        openSettings(activity, "USAGE_ACCESS") { setUsageAccess(AppOpsManager.MODE_ALLOWED) }
        // The autostart screen is opened by its explicit component.
        assertEquals(autostart, openSettings(activity, "AUTOSTART").component)
        openSettings(activity, "IGNORE_BATTERY_OPTIMIZATION") { grantPermissions() }
        // The custom block screen is opened by the editor's action, which resolves through the
        // default-category filter added above.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", openSettings(activity, "CUSTOM_BLOCK").action)
        waitUntil { activity.find<HomeFragment>() != null }
        restart(controller)
        // After a restart, the maker-specific dialogs are not shown again.
        assertNull(activity.find<CustomPermissionDialog>())
    }

    @Test
    fun afterTheTrialTheAnonymousUserIsOfferedToConvert() {
        val activity = launchAfterTrial().get()
        val dialog = activity.find<ConvertAnonymousUserDialog>()!!.requireView()
        val email = dialog.findViewById<EditText>(R.id.etwu_convert_anonymous_user_email)
        dialog.findViewById<View>(R.id.tv_convert_anonymous_user_get_report).performClick()
        // An empty email stops the conversion with the field-required error.
        assertEquals(app.getString(R.string.field_required), email.error)
        email.setText("new@example.com")
        dialog.findViewById<View>(R.id.tv_convert_anonymous_user_get_report).performClick()
        waitUntil { activity.find<HomeFragment>() != null }
        val user = get("api/account_info/", prefs.token).getAsJsonObject("user")
        assertEquals("new@example.com", user.get("email").asString)
        // Converting keeps the account, now with the email and the "default" role.
        assertEquals("default", user.get("user_role").asString)
    }

    @Test
    fun aDeclinedConversionIsNotOfferedAgain() {
        val controller = launchAfterTrial()
        val activity = controller.get()
        activity.find<ConvertAnonymousUserDialog>()!!.requireView().findViewById<View>(R.id.iv_convert_anonymous_user_close).performClick()
        waitUntil { activity.find<HomeFragment>() != null }
        restart(controller)
        // A declined offer stays declined after a restart, and the server's email remains null.
        assertNull(activity.find<ConvertAnonymousUserDialog>())
        assertTrue(get("api/account_info/", prefs.token).getAsJsonObject("user").get("email").isJsonNull)
    }

    @Test
    fun syncOnEntryUploadsTheAppsTheirIconsAndLaunches() {
        val token = registerUser()
        // The server's list from an earlier install: chat (blocked) and an app removed since
        post("api/apps/upload/", """{"applications":[{"name":"Chat","package":"chat","is_blocked":true},{"name":"Old","package":"old"}]}""", token)
        install("chat")
        install("game")
        val now = System.currentTimeMillis()
        // game was resumed 600_000 ms (10 minutes) ago and paused 300_000 ms ago, giving it one
        // launch; chat has no events.
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent("game", now - 600_000, UsageEvents.Event.ACTIVITY_RESUMED)
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent("game", now - 300_000, UsageEvents.Event.ACTIVITY_PAUSED)
        enter()
        // The wait ends only when every app on the server has a data-URL icon, so the icon upload
        // has finished.
        waitUntil { serverApps(token).values.all { it.get("icon").let { icon -> !icon.isJsonNull && icon.asString.startsWith("data:image") } } }
        // The server list is replaced by what is installed: old is dropped and game is added.
        assertEquals(setOf("chat", "game"), serverApps(token).keys)
        val launches = get("api/stats/launches/daily/week/?device_id=$DEVICE_ID&tz=0.0", token).getAsJsonArray("top_apps")
        assertEquals("game", launches.single().asJsonObject.get("app_package").asString)

        // The server's block is in the database
        val cached = Toothpick.openScope("server scope").getInstance(DatabaseDelegate::class.java).getCachedApps()
        // The query runs on the io scheduler, and the test blocks until it returns. The chat row
        // keeps the server's blocked flag.
        assertTrue(cached.subscribeOn(Schedulers.io()).blockingGet().single { it.packageName == "chat" }.blocked)
    }

    @Test
    fun aSyncErrorShowsItsDialogWhichLogsOut() {
        // The account is deleted on the server while the entry waits for the overlay: its dialog logs out
        val token = registerUser()
        val activity = launch().get()
        waitUntil { activity.find<CustomPermissionDialog>() != null }
        callServer("DELETE", "api/user/delete/", token)
        openSettings(activity, "DRAW_OVERLAY") { grantPermissions() }
        // Granting the overlay starts the sync, which fails on the deleted account and shows an
        // ErrorDialog before any tabs.
        waitUntil { activity.find<ErrorDialog>() != null }
        assertNull(activity.find<MainTabsFragment>())
        // The ErrorDialog's button has the id tvChangeAppModeSubmit; clicking it logs out.
        activity.find<ErrorDialog>()!!.requireView().findViewById<View>(R.id.tvChangeAppModeSubmit).performClick()
        // Each poll idles the main looper for 100 ms, so the logout's navigation gets to run.
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); activity.find<RegistrationGetStartedFragment>() != null }
    }

    @Test
    fun anUnreachableServerDoesNotHoldTheEntry() {
        registerUser()
        val activity = launch().get()
        waitUntil { activity.find<CustomPermissionDialog>() != null }
        // Going offline before the overlay is granted means the sync fails to reach the server,
        // and the entry must still finish.
        goOffline()
        openSettings(activity, "DRAW_OVERLAY") { grantPermissions() }
        waitUntil { activity.find<HomeFragment>() != null }
    }

    @Test
    fun theTabsHostSwitchesTabsSearchesAndOpensHelpAndSettings() {
        // A browser is installed so the help link's VIEW intent resolves.
        installBrowser()
        val controller = enter()
        val activity = controller.get()
        val tabs = activity.find<MainTabsFragment>()!!.requireView()
        // Tab index 1 is the chart.
        tabs.findViewById<TabLayout>(R.id.tlMainTabs).getTabAt(1)!!.select()
        assertTab<ChartFragment>(activity)
        // Search opens the black list in its search mode
        tabs.findViewById<SearchView>(R.id.svMainTabsSearch).isIconified = false
        assertTab<BlackListFragmentContainer>(activity)
        waitUntil { activity.findViewById<TextView>(R.id.tvBlackListTabInfo)?.text == app.getString(R.string.black_list_search_info) }
        tabs.findViewById<View>(R.id.tvMainTabsHelp).performClick()
        assertEquals(app.getString(R.string.link_help), browserOpened(activity).dataString)
        // Detection is started again on each resume
        val detection = detectionWork()
        controller.pause().resume()
        waitUntil { detectionWork().let { it != null && it != detection } }
        tabs.findViewById<View>(R.id.tvMainTabsSettings).performClick()
        waitUntil { activity.find<SettingsFlowFragment>() != null }
    }

    @Test
    fun theRatePromptComesAWeekAfterTheFirstEntryAndOpensTheStore() {
        installBrowser()
        registerUser()
        val activity = launch().get()
        waitUntil { activity.find<CustomPermissionDialog>() != null }
        // copy changes only showEstimateLater and keeps the rest of the stored config.
        prefs.accountConfig = prefs.accountConfig!!.copy(showEstimateLater = 1)
        openSettings(activity, "DRAW_OVERLAY") { grantPermissions() }
        waitUntil { activity.find<EstimateDialog>() != null }
        waitFor(1000) // the entry's own syncs end first: each of them writes the stored config again
        activity.find<EstimateDialog>()!!.requireView().findViewById<View>(R.id.tvDialogEstimateRate).performClick()
        // The store link is market_remote_link with the package name filled in, opened in the
        // browser.
        assertEquals(String.format(app.getString(R.string.market_remote_link), app.packageName), browserOpened(activity).dataString)
        // After rating, the stored config no longer asks for the prompt.
        waitUntil { !prefs.accountConfig!!.shouldShowEstimate }
    }

    @Test
    fun manageAppsOnTheBlockScreenOpensTheTabsOnTheBlackList() {
        enter()
        // A block screen for game, built directly, with the tabs already entered.
        val block = Robolectric.buildActivity(BlockActivity::class.java, BlockActivity.getStartIntent(app, "game")).setup().get()
        waitUntil { block.findViewById<View>(R.id.tv_manage_apps) != null }
        block.findViewById<View>(R.id.tv_manage_apps).performClick()
        assertTab<BlackListFragmentContainer>(block)
    }

    private fun enter(): ActivityController<ApplicationActivity> {
        registerUser()
        grantPermissions()
        // Registers, grants everything and launches, then waits for the home tab, so each caller
        // starts from the finished entry.
        return launch().also { c -> waitUntil { c.get().find<HomeFragment>() != null } }
    }

    /** The restart intent: the main flow is entered again, on new tabs. */
    private fun restart(controller: ActivityController<ApplicationActivity>) {
        val activity = controller.get()
        val tabs = activity.find<MainTabsFragment>()
        controller.newIntent(ApplicationActivity.getRestartIntent(app))
        // Requires a different MainTabsFragment instance (!==), so the old tabs still being found
        // does not end the wait.
        waitUntil { activity.find<MainTabsFragment>().let { it != null && it !== tabs } && activity.find<HomeFragment>() != null }
    }

    /** A week after the registration, on the server's clock: the trial has ended. */
    private fun launchAfterTrial(): ActivityController<ApplicationActivity> {
        registerUser()
        // 8 days is past the seven-day trial on the server's clock.
        server.passTime(TimeUnit.DAYS.toMillis(8))
        grantPermissions()
        // Waits for the conversion dialog, which is what the after-trial entry shows.
        return launch().also { c -> waitUntil { c.get().find<ConvertAnonymousUserDialog>() != null } }
    }

    /**
     * Sets this app's usage-stats app op for its own uid; MODE_ALLOWED grants it.
     */
    private fun setUsageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    /** Opens the settings screen the permission dialog of [type] names, does [inSettings] there and comes back. */
    private fun openSettings(activity: FragmentActivity, type: String, inSettings: () -> Unit = {}): Intent {
        // Matches the permission dialog by a tag that contains type, and reads it again on each
        // call, since the dialog can be replaced.
        val dialog = { activity.find<CustomPermissionDialog>()?.takeIf { it.tag!!.contains(type) } }
        waitUntil { dialog() != null }
        dialog()!!.requireView().findViewById<View>(R.id.tvCommonDialogSubmit).performClick()
        // Peeks at the for-result intent without removing it.
        val started = shadowOf(activity).peekNextStartedActivityForResult().intent
        inSettings()
        // The result is always RESULT_CANCELED, so the app must recheck the permission itself
        // rather than trust the result code.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        return started
    }

    private fun addActivity(component: ComponentName, filter: IntentFilter? = null) = shadowOf(app.packageManager).run {
        // Registers the component first, since a filter can only be added for an activity the
        // package manager knows.
        addActivityIfNotPresent(component)
        filter?.let { addIntentFilterForActivity(component, it) }
    }

    private fun installBrowser() = addActivity(ComponentName("browser", "browser.Main"), IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        // Both http and https are listed, so help and store links resolve whichever scheme they
        // use.
        addDataScheme("https")
    })

    private fun browserOpened(activity: Activity): Intent {
        // Waits for a VIEW start, then takes it off the queue, so a later call sees only newer
        // starts.
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        return shadowOf(activity).nextStartedActivity
    }

    private inline fun <reified T> assertTab(activity: FragmentActivity) {
        val tabs: List<Class<*>> = listOf(HomeFragment::class.java, ChartFragment::class.java, BlackListFragmentContainer::class.java, BlockingFragmentContainer::class.java)
        // Only the four tab classes are counted among the shown fragments, and T must be the only
        // one of them shown.
        waitUntil { activity.shownFragments().map { it.javaClass }.filter { it in tabs } == listOf<Class<*>>(T::class.java) }
    }

    private fun install(name: String) {
        // The label is the package name, which is why the sync's app names match the packages.
        val info = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = name }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name; applicationInfo = info })
        // A launcher activity makes the package count as an installed app for the sync.
        addActivity(ComponentName(name, "$name.Main"), IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // A 48×48 bitmap icon gives the icon upload something to encode as a data URL.
        shadowOf(app.packageManager).setApplicationIcon(name, BitmapDrawable(app.resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
    }

    private fun detectionWork() = androidx.work.WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork("RestartDetectAppServiceWorker").get().singleOrNull()?.id
}
