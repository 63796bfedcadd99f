/*
 * Drives the launch and registration wizard of ApplicationActivity end to end under Robolectric,
 * and checks both the screens reached and the account state the server reports afterwards. Each
 * test opens activities through start(), which records every controller so that closeActivities
 * can tear down whatever is still alive when the test ends. The private helpers follow the
 * wizard's step order: get started, usage access, choose gender, age range, help. Each helper
 * waits for the next fragment before it returns, so callers can look that fragment up directly.
 * Prefs is fetched from the app scope on every read, so it reflects whatever scope exists at that
 * moment.
 */
package com.zenratec.antisocial_personal

import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.ui.antisocial.AntiSocialFlowFragment
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.CustomPermissionDialog
import com.zenratec.antisocial_personal.ui.registration.RegistrationAgeRangeFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationChooseGenderFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationGetStartedFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationHelpFragment
import com.zenratec.antisocial_personal.ui.registration.RegistrationUsageAccessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

class RegistrationTest : AppTest() {

    /**
     * A getter, not a stored value: every read opens the app scope again and asks it for Prefs.
     */
    private val prefs: Prefs get() = Toothpick.openScope("app scope").getInstance(Prefs::class.java)

    /**
     * Every controller opened through start(), in order; closeActivities reads it after each test.
     */
    private val launched = mutableListOf<ActivityController<ApplicationActivity>>()

    /** Closes what the test started, so that its late background results reach no live screen in the next test. */
    @After
    fun closeActivities() {
        // Only activities not yet destroyed go through pause, stop and destroy, so a controller
        // that a test already destroyed, like the first launch in
        // launchSyncsTheSessionAndOpensTheMainFlow, is not driven through its lifecycle a second
        // time.
        launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /**
     * Wraps launch() so that every activity a test opens is recorded; tests call this rather than
     * launch() so nothing stays alive into the next test.
     */
    private fun start() = launch().also { launched += it }

    @Test
    fun launchSyncsTheSessionAndOpensTheMainFlow() {
        grantPermissions()
        val token = registerUser()
        // The PIN is set through the API before the app runs, so the account has a PIN but no
        // e-mail when the first launch syncs it.
        post("api/user/set_pin/", "pin=1234", token)
        // Not logged in: anonymous login, personal info, account sync
        val first = start()
        waitUntil { first.get().find<AntiSocialFlowFragment>() != null }
        // After the first launch the PIN is still set, which is what separates this case from the
        // second launch below.
        assertTrue(account(token).get("has_pin").asBoolean)
        // Destroyed by hand so that the next start is a fresh launch with the token already
        // stored; closeActivities then skips this controller.
        first.pause().stop().destroy()
        // Logged in: the stored account; its PIN without an e-mail is cleared
        val second = start().get()
        // Both conditions share one wait because the PIN is cleared by a server call that can
        // finish before or after the flow fragment appears.
        waitUntil { second.find<AntiSocialFlowFragment>() != null && !account(token).get("has_pin").asBoolean }
    }

    @Test
    fun wizardSendsTheAnswersAndOpensTheMainFlow() {
        val activity = askForUsageAccess()
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.action)
        grantPermissions()
        // The result arrives only after grantPermissions, so the step finds usage access allowed
        // on return and moves on to the gender step.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null)
        fromChooseGenderToHelp(activity)
        click(activity.find<RegistrationHelpFragment>()!!, R.id.cttv_auth_help_next)
        waitUntil { activity.find<MainTabsFragment>() != null }
        // This test registered nobody itself, so it reads the account through the token the app
        // stored for its own anonymous login.
        val user = account(prefs.token!!).getAsJsonObject("user")
        assertEquals("male", user.get("sex").asString)
        // fromChooseGenderToHelp tapped age cell index 2, and the server reports age 2.
        assertEquals(2, user.get("age").asInt)
    }

    @Test
    fun usageAccessStepMovesOnOnlyWithThePermission() {
        val activity = askForUsageAccess()
        // Back from the settings without the permission: the step stays
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // A wait whose condition already holds, placed so that the cancelled result is handled
        // before the absence of the next step is checked.
        waitUntil { true }
        assertNull(activity.find<RegistrationChooseGenderFragment>())
        // Granted already: Next moves on without asking
        grantPermissions()
        click(activity.find<RegistrationUsageAccessFragment>()!!, R.id.cttv_auth_usage_access_next)
        waitUntil { activity.find<RegistrationChooseGenderFragment>() != null }
        // Nothing was started for result: with the permission granted, Next skips both the dialog
        // and the trip to the settings.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun backMovesOneStepBackAndLeavesFromTheFirstStep() {
        grantPermissions()
        val activity = start().get()
        toUsageAccess(activity)
        click(activity.find<RegistrationUsageAccessFragment>()!!, R.id.cttv_auth_usage_access_next)
        waitUntil { activity.find<RegistrationChooseGenderFragment>() != null }
        activity.onBackPressed()
        // Both conditions are checked, so the later step must be removed from the stack and not
        // just covered by the earlier one.
        waitUntil { activity.find<RegistrationUsageAccessFragment>() != null && activity.find<RegistrationChooseGenderFragment>() == null }
        activity.onBackPressed()
        waitUntil { activity.find<RegistrationGetStartedFragment>() != null && activity.find<RegistrationUsageAccessFragment>() == null }
        activity.onBackPressed()
        // Back on the first step finishes the activity instead of returning to a launch screen.
        waitUntil { activity.isFinishing }
    }

    @Test
    fun logoutDialogLogsOutAndReturnsToLaunch() {
        grantPermissions()
        val activity = start().get()
        toUsageAccess(activity)
        // Kept before the account is deleted so that the token after logout can be compared with
        // it.
        val token = prefs.token!!
        click(activity.find<RegistrationUsageAccessFragment>()!!, R.id.cttv_auth_usage_access_next)
        fromChooseGenderToHelp(activity)
        // The account is gone on the server: the wizard data gets a 401
        callServer("DELETE", "api/user/delete/", token)
        click(activity.find<RegistrationHelpFragment>()!!, R.id.cttv_auth_help_next)
        waitUntil { activity.find<ErrorDialog>() != null }
        // The dialog kind is told apart by its fragment tag, not by its class.
        assertEquals("authorization and logout dialog", activity.find<ErrorDialog>()!!.tag)
        click(activity.find<ErrorDialog>()!!, R.id.tvChangeAppModeSubmit)
        // Launch again: a new anonymous account, without personal info, so the wizard
        waitUntil { activity.find<RegistrationGetStartedFragment>() != null }
        // A different stored token shows that the app logged in again instead of keeping the dead
        // one.
        assertNotEquals(token, prefs.token)
    }

    @Test
    fun launchErrorsShowTheirDialogs() {
        // A bad request shows the server's message
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, " ")
        var activity = start().get()
        waitUntil { activity.find<ErrorDialog>() != null }
        val dialog = activity.find<ErrorDialog>()!!
        assertEquals("bad request dialog", dialog.tag)
        assertEquals("'device_id' must not be empty", dialog.requireView().findViewById<TextView>(R.id.tvChangeAppModeTitle).text.toString())
        // Connected, but the server does not answer
        server.stop()
        activity = start().get()
        waitUntil { activity.find<ErrorDialog>() != null }
        assertEquals("server timeout dialog", activity.find<ErrorDialog>()!!.tag)
    }

    @Test
    fun restartOpensTheMainFlow() {
        grantPermissions()
        registerUser()
        val activity = start()
        waitUntil { activity.get().find<MainTabsFragment>() != null }
        val flow = activity.get().find<AntiSocialFlowFragment>()
        // Delivered to the running activity, not to a new one; a plain start changes nothing
        val info = app.packageManager.getActivityInfo(ComponentName(app, ApplicationActivity::class.java), 0)
        // The manifest's launch mode is asserted because newIntent on the controller reaches the
        // running activity whatever that mode is; this ties the test to the real behaviour.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode)
        activity.newIntent(ApplicationActivity.getStartIntent(app))
        waitUntil { true }
        // The same flow fragment instance means the plain start intent caused no navigation.
        assertSame(flow, activity.get().find<AntiSocialFlowFragment>())
        activity.newIntent(ApplicationActivity.getRestartIntent(app))
        // A different flow instance with the tabs shown again means the restart intent rebuilt the
        // flow inside the same activity.
        waitUntil { activity.get().find<AntiSocialFlowFragment>().let { it != null && it !== flow } && activity.get().find<MainTabsFragment>() != null }
    }

    /**
     * Starts with usage access as a fresh install has it, not allowed (Robolectric allows it by default),
     * taps Next on the usage access step and accepts the dialog that sends the user to the settings.
     */
    private fun askForUsageAccess(): ApplicationActivity {
        // MODE_DEFAULT for this app's uid replaces the allowed mode, so the usage access step must
        // ask for the permission.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        val activity = start().get()
        toUsageAccess(activity)
        click(activity.find<RegistrationUsageAccessFragment>()!!, R.id.cttv_auth_usage_access_next)
        waitUntil { activity.find<CustomPermissionDialog>() != null }
        // Accepting the dialog starts the settings screen for result; callers take that intent
        // from the activity's shadow.
        click(activity.find<CustomPermissionDialog>()!!, R.id.tvCommonDialogSubmit)
        return activity
    }

    private fun toUsageAccess(activity: ApplicationActivity) {
        waitUntil { activity.find<RegistrationGetStartedFragment>() != null }
        click(activity.find<RegistrationGetStartedFragment>()!!, R.id.cttv_auth_get_started_next)
        waitUntil { activity.find<RegistrationUsageAccessFragment>() != null }
    }

    private fun fromChooseGenderToHelp(activity: ApplicationActivity) {
        waitUntil { activity.find<RegistrationChooseGenderFragment>() != null }
        val gender = activity.find<RegistrationChooseGenderFragment>()!!
        click(gender, R.id.rl_auth_choose_gender_male_container)
        click(gender, R.id.cttv_auth_choose_gender_next)
        waitUntil { activity.find<RegistrationAgeRangeFragment>() != null }
        val age = activity.find<RegistrationAgeRangeFragment>()!!
        // The age cell is tapped through the fragment's own list by index 2, which the server
        // later reports as age 2.
        age.ageRangeCells[2].performClick()
        click(age, R.id.cttv_auth_age_range_next)
        waitUntil { activity.find<RegistrationHelpFragment>() != null }
    }

    private fun click(fragment: Fragment, id: Int) {
        // performClick returns true only when a click listener ran, so a view that ignores taps
        // fails the test at this point.
        assertTrue(fragment.requireView().findViewById<View>(id).performClick())
        waitUntil { true }
    }

    /**
     * The account_info JSON as the server sees it for this token.
     */
    private fun account(token: String): JsonObject = get("api/account_info/", token)
}
