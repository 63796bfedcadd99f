package com.zenratec.antisocial_personal

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenratec.antisocial_personal.deprecated.ui.view.DigitPinView
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.antisocial.dialog.ConvertAnonymousUserDialog
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.BlockingFragmentContainer
import com.zenratec.antisocial_personal.ui.antisocial.tabs.chart.ChartFragment
import com.zenratec.antisocial_personal.ui.antisocial.tabs.home.HomeFragment
import com.zenratec.antisocial_personal.ui.block.BlockActivity
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.CustomPermissionDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.EstimateDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialog
import com.zenratec.antisocial_personal.ui.registration.RegistrationGetStartedFragment
import com.zenratec.antisocial_personal.ui.settings.SettingsFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import toothpick.Toothpick
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Issue 6: the main flow's entry (PIN, permissions, trial conversion, sync) and the tabs host.
 */
class MainFlowTest : AppTest() {

    private val prefs get() = Toothpick.openScope("app scope").getInstance(Prefs::class.java)

    // region Jobs

    @Test
    fun aPinLocksTheEntryUntilTheRightOneIsEntered() {
        val token = registerUser()
        post("api/user/", "email=user@example.com", token)
        post("api/user/set_pin/", "pin=1234", token)
        grantPermissions()
        val activity = launch().get()
        waitUntil { activity.find<PinCodeDialog>() != null }
        val dialog = activity.find<PinCodeDialog>()!!

        dialog.enterPin("9999")
        waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.pin_incorrect) }
        assertNull(activity.find<MainTabsFragment>())

        dialog.requireView().findViewById<View>(R.id.tv_pin_forgot).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "The PIN code was sent to user@example.com" }

        dialog.enterPin("1234")
        waitUntil { activity.find<HomeFragment>() != null }
        assertNull(activity.find<PinCodeDialog>())
    }

    @Test
    fun eachMissingPermissionIsAskedForAndCheckedAgain() {
        registerUser()
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val activity = launch().get()
        // Back from the usage access settings without granting it; the overlay comes next
        openSettings(activity, "USAGE_ACCESS", Settings.ACTION_USAGE_ACCESS_SETTINGS)
        openSettings(activity, "DRAW_OVERLAY", Settings.ACTION_MANAGE_OVERLAY_PERMISSION) { ShadowSettings.setCanDrawOverlays(true) }
        // Usage access is asked for again, until granted
        openSettings(activity, "USAGE_ACCESS", Settings.ACTION_USAGE_ACCESS_SETTINGS) { setUsageAccess(AppOpsManager.MODE_ALLOWED) }
        openSettings(activity, "IGNORE_BATTERY_OPTIMIZATION", Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        }
        waitUntil { activity.find<HomeFragment>() != null }
    }

    @Test
    fun afterTheTrialTheAnonymousUserIsOfferedToConvert() {
        registerUser()
        server.passTime(TimeUnit.DAYS.toMillis(8))
        grantPermissions()
        val activity = launch().get()
        waitUntil { activity.find<ConvertAnonymousUserDialog>() != null }
        val dialog = activity.find<ConvertAnonymousUserDialog>()!!
        val email = dialog.requireView().findViewById<EditText>(R.id.etwu_convert_anonymous_user_email)

        dialog.requireView().findViewById<View>(R.id.tv_convert_anonymous_user_get_report).performClick()
        assertEquals(app.getString(R.string.field_required), email.error)

        email.setText("new@example.com")
        dialog.requireView().findViewById<View>(R.id.tv_convert_anonymous_user_get_report).performClick()
        waitUntil { activity.find<HomeFragment>() != null }
        val user = get("api/account_info/", prefs.token).getAsJsonObject("user")
        assertEquals("new@example.com", user.get("email").asString)
        assertEquals("default", user.get("user_role").asString)
    }

    @Test
    fun syncOnEntryUploadsTheInstalledAppsTheirIconsAndLaunches() {
        val token = registerUser()
        // The server's list from an earlier install: chat (blocked since) and an app removed since
        send("POST", "api/apps/upload/", """{"applications":[{"name":"Chat","package":"com.example.chat"},{"name":"Old","package":"com.example.old"}]}""", token)
        send("POST", "api/apps/update_block/", """{"device_id":"$DEVICE_ID","applications":[{"name":"Chat","package":"com.example.chat","is_blocked":true}]}""", token)
        install("com.example.chat", "Chat")
        install("com.example.game", "Game")
        val now = System.currentTimeMillis()
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).apply {
            addEvent("com.example.game", now - 600_000, UsageEvents.Event.ACTIVITY_RESUMED)
            addEvent("com.example.game", now - 300_000, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        grantPermissions()
        val controller = launch()
        val activity = controller.get()
        waitUntil { activity.find<HomeFragment>() != null }

        val cached = Toothpick.openScope("server scope").getInstance(DatabaseDelegate::class.java).getCachedApps()
            .subscribeOn(Schedulers.io()).blockingGet()
        assertTrue(cached.single { it.packageName == "com.example.chat" }.blocked)
        waitUntil { serverApps(token).values.all { it.get("icon").let { icon -> !icon.isJsonNull && icon.asString.startsWith("data:image") } } }
        assertEquals(setOf("com.example.chat", "com.example.game"), serverApps(token).keys)
        val launches = get("api/stats/launches/daily/week/?device_id=$DEVICE_ID&tz=0.0", token).getAsJsonArray("top_apps")
        assertEquals("com.example.game", launches.single().asJsonObject.get("app_package").asString)

        // A block set while the phone has no network waits in the database until the next entry
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var queued = false
        Toothpick.openScope("server scope").getInstance(ApplicationsInteractor::class.java)
            .updateAppBlock(cached.single { it.packageName == "com.example.game" }.copy(blocked = true))
            .subscribe { queued = true }
        waitUntil { queued }
        shadowOf(connectivity).setActiveNetworkInfo(network)
        assertFalse(serverApps(token).getValue("com.example.game").get("is_blocked").asBoolean)
        controller.newIntent(ApplicationActivity.getRestartIntent(app))
        waitUntil { serverApps(token).getValue("com.example.game").get("is_blocked").asBoolean }
    }

    @Test
    fun theTabsHostSwitchesTabsSearchesAndOpensHelpAndSettings() {
        installBrowser()
        val controller = enter()
        val activity = controller.get()
        val tabs = activity.find<MainTabsFragment>()!!
        val tabLayout = tabs.requireView().findViewById<TabLayout>(R.id.tlMainTabs)
        tabLayout.getTabAt(1)!!.select()
        assertShown<ChartFragment>(activity)
        tabLayout.getTabAt(3)!!.select()
        assertShown<BlockingFragmentContainer>(activity)
        tabLayout.getTabAt(0)!!.select()
        assertShown<HomeFragment>(activity)

        // Search opens the black list in its search mode
        val search = tabs.requireView().findViewById<SearchView>(R.id.svMainTabsSearch)
        search.isIconified = false
        assertShown<BlackListFragmentContainer>(activity)
        waitUntil { blackListInfo(activity) == app.getString(R.string.black_list_search_info) }
        search.setQuery("", false)
        search.isIconified = true
        waitUntil { blackListInfo(activity) == app.getString(R.string.black_list_blocked_info) }

        tabs.requireView().findViewById<View>(R.id.tvMainTabsHelp).performClick()
        val help = browserOpened(activity)
        assertEquals(app.getString(R.string.link_help), help.dataString)

        // Detection is started again on each resume
        val detection = detectionWork()
        controller.pause().resume()
        waitUntil { detectionWork().let { it != null && it != detection } }

        tabs.requireView().findViewById<View>(R.id.tvMainTabsSettings).performClick()
        waitUntil { activity.find<SettingsFlowFragment>() != null }
    }

    @Test
    fun theRatePromptComesAWeekAfterTheFirstEntryAndOpensTheStore() {
        installBrowser()
        val activity = enterAWeekLater()
        activity.find<EstimateDialog>()!!.requireView().findViewById<View>(R.id.tvDialogEstimateRate).performClick()
        val store = browserOpened(activity)
        assertEquals(String.format(app.getString(R.string.market_remote_link), app.packageName), store.dataString)
        waitUntil { !prefs.accountConfig!!.shouldShowEstimate }
    }

    @Test
    fun manageAppsOnTheBlockScreenOpensTheTabsOnTheBlackList() {
        enter()
        val block = Robolectric.buildActivity(BlockActivity::class.java, BlockActivity.getStartIntent(app, "com.example.game")).setup().get()
        waitUntil { block.findViewById<View>(R.id.tv_manage_apps) != null }
        block.findViewById<View>(R.id.tv_manage_apps).performClick()
        waitUntil { block.find<MainTabsFragment>() != null }
        assertShown<BlackListFragmentContainer>(block)
    }

    // endregion

    // region Branches

    @Test
    fun onMakersWithTheirOwnSettingsAutostartAndBackgroundStartAreAskedForOnce() {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        val autostart = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        val permissionEditor = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(autostart)
            addActivityIfNotPresent(permissionEditor)
            addIntentFilterForActivity(permissionEditor, IntentFilter("miui.intent.action.APP_PERM_EDITOR").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        registerUser()
        grantPermissions()
        val controller = launch()
        val activity = controller.get()
        assertEquals(autostart, openSettings(activity, "AUTOSTART").component)
        assertEquals("miui.intent.action.APP_PERM_EDITOR", openSettings(activity, "CUSTOM_BLOCK").action)
        waitUntil { activity.find<HomeFragment>() != null }

        // Asked once: the next entry goes straight to the tabs
        val tabs = activity.find<MainTabsFragment>()
        controller.newIntent(ApplicationActivity.getRestartIntent(app))
        waitUntil { activity.find<MainTabsFragment>().let { it != null && it !== tabs } && activity.find<HomeFragment>() != null }
        assertNull(activity.find<CustomPermissionDialog>())
    }

    @Test
    fun aDeclinedConversionIsNotOfferedAgain() {
        registerUser()
        server.passTime(TimeUnit.DAYS.toMillis(8))
        grantPermissions()
        val controller = launch()
        val activity = controller.get()
        waitUntil { activity.find<ConvertAnonymousUserDialog>() != null }
        activity.find<ConvertAnonymousUserDialog>()!!.requireView().findViewById<View>(R.id.iv_convert_anonymous_user_close).performClick()
        waitUntil { activity.find<HomeFragment>() != null }

        val tabs = activity.find<MainTabsFragment>()
        controller.newIntent(ApplicationActivity.getRestartIntent(app))
        waitUntil { activity.find<MainTabsFragment>().let { it != null && it !== tabs } && activity.find<HomeFragment>() != null }
        assertNull(activity.find<ConvertAnonymousUserDialog>())
        assertTrue(get("api/account_info/", prefs.token).getAsJsonObject("user").get("email").isJsonNull)
    }

    @Test
    fun aSyncErrorShowsItsDialogAndItsRetrySignsInAgain() {
        val token = registerUser()
        val activity = launch().get()
        waitUntil { activity.permissionDialog("DRAW_OVERLAY") != null }
        // The account is deleted on the server while the entry waits for the permissions
        send("DELETE", "api/user/delete/", null, token)
        grantPermissions()
        openSettings(activity, "DRAW_OVERLAY")
        waitUntil { activity.find<ErrorDialog>() != null }
        val dialog = activity.find<ErrorDialog>()!!
        assertEquals("authorization and logout dialog", dialog.tag)
        assertNull(activity.find<MainTabsFragment>())

        dialog.requireView().findViewById<View>(R.id.tvChangeAppModeSubmit).performClick()
        // The logout leads to the registration a second later, on the looper's clock
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            activity.find<RegistrationGetStartedFragment>() != null
        }
        assertNotEquals(token, prefs.token)
    }

    @Test
    fun anUnreachableServerDoesNotHoldTheEntry() {
        registerUser()
        val activity = launch().get()
        waitUntil { activity.permissionDialog("DRAW_OVERLAY") != null }
        goOffline()
        grantPermissions()
        openSettings(activity, "DRAW_OVERLAY")
        waitUntil { activity.find<HomeFragment>() != null }
    }

    @Test
    fun theRatePromptCanBePutOffForAWeek() {
        val activity = enterAWeekLater()
        activity.find<EstimateDialog>()!!.requireView().findViewById<View>(R.id.tvDialogEstimateLater).performClick()
        waitUntil { prefs.accountConfig!!.showEstimateLater > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(6) }
        assertTrue(prefs.accountConfig!!.shouldShowEstimate)
        assertNull(activity.find<EstimateDialog>())
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(activity).peekNextStartedActivity()?.action)
    }

    // endregion

    // region Helpers

    /** A registered user with the permissions granted, on the tabs. */
    private fun enter(): ActivityController<ApplicationActivity> {
        registerUser()
        grantPermissions()
        val controller = launch()
        waitUntil { controller.get().find<HomeFragment>() != null }
        return controller
    }

    /** The first entry waits at the permissions while a week passes (the stored date of the rate prompt). */
    private fun enterAWeekLater(): ApplicationActivity {
        registerUser()
        val activity = launch().get()
        waitUntil { activity.permissionDialog("DRAW_OVERLAY") != null }
        prefs.accountConfig = prefs.accountConfig!!.copy(showEstimateLater = System.currentTimeMillis() - 1)
        grantPermissions()
        openSettings(activity, "DRAW_OVERLAY")
        waitUntil { activity.find<EstimateDialog>() != null }
        return activity
    }

    /** Usage access as the system settings hold it (Robolectric allows every app-op by default). */
    private fun setUsageAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)

    private fun FragmentActivity.permissionDialog(type: String): CustomPermissionDialog? =
        find<CustomPermissionDialog>()?.takeIf { it.tag!!.contains(type) }

    /**
     * Waits for the permission dialog of [type], opens the settings screen it names, does there
     * what [inSettings] says and comes back. Returns the screen's intent.
     */
    private fun openSettings(activity: FragmentActivity, type: String, action: String? = null, inSettings: () -> Unit = {}): Intent {
        waitUntil { activity.permissionDialog(type) != null }
        activity.permissionDialog(type)!!.requireView().findViewById<View>(R.id.tvCommonDialogSubmit).performClick()
        val started = shadowOf(activity).peekNextStartedActivityForResult().intent
        action?.let { assertEquals(it, started.action) }
        inSettings()
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null)
        return started
    }

    /** A web browser on the phone. */
    private fun installBrowser() {
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
    }

    /** The page the app opens in the browser (the settings screens come before it, if any). */
    private fun browserOpened(activity: Activity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        return shadowOf(activity).nextStartedActivity
    }

    private inline fun <reified T : Fragment> assertShown(activity: FragmentActivity) {
        waitUntil { activity.find<T>() != null }
        val tabs: List<Class<*>> = listOf(HomeFragment::class.java, ChartFragment::class.java, BlackListFragmentContainer::class.java, BlockingFragmentContainer::class.java)
        assertEquals(listOf(T::class.java), activity.shownFragments().map { it.javaClass as Class<*> }.filter { it in tabs })
    }

    /** Taps the digits on the PIN pad, laid out as DigitPinView draws it. */
    private fun PinCodeDialog.enterPin(pin: String) {
        val pad = requireView().findViewById<DigitPinView>(R.id.dpv_pin)
        if (pad.width == 0) pad.layout(0, 0, 480, 800)
        pad.draw(Canvas(Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)))
        val heightProg = pad.height / 10
        val marginDigit = pad.width / 15
        val widthSeg = (pad.width - 2 * marginDigit) / 3
        val heightSeg = (pad.height - heightProg - pad.height / 8) / 4
        pin.map { it - '0' }.forEach { digit ->
            val row = if (digit == 0) 3 else (digit - 1) / 3
            val column = if (digit == 0) 1 else (digit - 1) % 3
            val x = marginDigit + column * widthSeg + widthSeg / 2f
            val y = heightProg + row * heightSeg + heightSeg / 2f
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        }
    }

    private fun blackListInfo(activity: FragmentActivity) =
        activity.find<BlackListTabFragment>()?.view?.findViewById<TextView>(R.id.tvBlackListTabInfo)?.text?.toString()

    /** An app installed on the phone, with a launcher entry. */
    private fun install(packageName: String, label: String) {
        val info = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        val component = ComponentName(packageName, "$packageName.Main")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            setApplicationIcon(packageName, BitmapDrawable(app.resources, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)))
        }
    }

    private fun detectionWork() = androidx.work.WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork("RestartDetectAppServiceWorker").get().singleOrNull()?.id

    /** The server's apps of this device, by package. */
    private fun serverApps(token: String) =
        get("api/apps/?device_id=$DEVICE_ID", token).getAsJsonArray("applications").map { it.asJsonObject }.associateBy { it.get("package").asString }

    private fun get(path: String, token: String?): JsonObject = send("GET", path, null, token)

    /** A JSON request to the stand-in, as another client of the same server. */
    private fun send(method: String, path: String, json: String?, token: String?): JsonObject {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        json?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { out -> out.write(it.toByteArray()) }
        }
        return JsonParser.parseString(connection.inputStream.bufferedReader().use { it.readText() }).asJsonObject
    }

    // endregion
}
