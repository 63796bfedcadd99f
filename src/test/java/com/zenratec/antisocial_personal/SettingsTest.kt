/*
 * Exercises the settings screen end to end. Each test registers a user, can set an e-mail and a
 * PIN through the API first, launches ApplicationActivity and taps from the tabs host into
 * SettingsFragment. Small helpers read settings views by id, and DialogFragment extensions read
 * dialogs the same way. Each check that needs a server round trip first waits for the outcome the
 * user sees, such as a text, snackbar, toast or a dialog closing, and only then reads the account
 * back over the API. controller and token are lateinit and set by openSettings, so every helper
 * that uses them needs openSettings to have run first.
 */
package com.zenratec.antisocial_personal

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.ui.antisocial.MainTabsFragment
import com.zenratec.antisocial_personal.ui.global.ApplicationActivity
import com.zenratec.antisocial_personal.ui.global.dialogs.*
import com.zenratec.antisocial_personal.ui.global.dialogs.SelectLanguageDialog
import com.zenratec.antisocial_personal.ui.registration.RegistrationGetStartedFragment
import com.zenratec.antisocial_personal.ui.settings.SettingsFragment
import com.zenratec.antisocial_personal.ui.settings.dialogs.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast
import toothpick.Toothpick
import java.net.HttpURLConnection
import java.net.URL

class SettingsTest : AppTest() {

    /**
     * Set in openSettings; any helper reached before that throws on the uninitialized property.
     */
    private lateinit var controller: ActivityController<ApplicationActivity>
    private lateinit var token: String
    private val activity get() = controller.get()

    /** A registered user (with [email], [pin] set by another client) opens settings from the tabs host. */
    private fun openSettings(email: String? = null, pin: String? = null) {
        token = registerUser()
        // Both values go to the server before launch, so the app finds them already set when it
        // first syncs.
        email?.let { post("api/user/", "email=$it", token) }
        pin?.let { post("api/user/set_pin/", "pin=$it", token) }
        grantPermissions()
        controller = launch()
        // Filled in before waiting for the tabs, because with a PIN the tabs appear only after the
        // entry dialog is answered.
        pin?.let { dialog<PinCodeDialog>().enter(it) } // asked on entry
        // Waits for the fragment's view, not just the fragment, because the settings tab is looked
        // up among the activity's views next.
        waitUntil { activity.find<MainTabsFragment>()?.view != null }
        activity.findViewById<View>(R.id.tvMainTabsSettings).performClick()
        waitUntil { activity.find<SettingsFragment>()?.view != null }
    }

    /**
     * A raw connection carrying the token header, so a caller can read the HTTP status code; the
     * request goes out only when responseCode is read.
     */
    private fun status(token: String) = (URL(server.url() + "api/account_info/").openConnection() as HttpURLConnection)
        .apply { setRequestProperty("Authorization", "Token $token") }

    private fun account() = get("api/account_info/", token)

    private fun user() = account().getAsJsonObject("user")

    private fun str(id: Int) = app.getString(id)

    private fun view(id: Int): View = activity.find<SettingsFragment>()!!.requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun click(id: Int) = view(id).performClick()

    private fun checked() = (view(R.id.sw_fingerprint) as Switch).isChecked

    /**
     * Waits until the dialog has a view, so the click and text helpers can call requireView on
     * what it returns.
     */
    private inline fun <reified T : DialogFragment> dialog(): T = activity.run { waitUntil { find<T>()?.view != null }; find<T>()!! }

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Types [text] (and presses [ok]); returns the field's error. */
    private fun DialogFragment.submit(field: Int, text: String, ok: Int? = null): String? {
        // Any earlier error is cleared first, so error() reports only this submission. A check
        // that the server answers sets the error later, and callers wait for it.
        requireView().findViewById<EditText>(field).apply { setText(text); error = null }
        ok?.let { click(it) }
        return error(field)
    }

    /**
     * null when the field has no error set.
     */
    private fun DialogFragment.error(field: Int) = requireView().findViewById<EditText>(field).error?.toString()

    /**
     * Each character becomes its digit by subtracting '0', e.g. "1234" gives [1, 2, 3, 4], and
     * checkDigit gets the whole PIN in one call instead of key taps.
     */
    private fun PinCodeDialog.enter(pin: String) = checkDigit(pin.map { it - '0' }.toMutableList())

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Reads the Material snackbar's text view from the activity; null while no snackbar is on
     * screen.
     */
    private fun snack() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Does nothing when the fingerprint offer is not on screen, because find returns null then.
     */
    private fun skipFingerprintSuggestion() = activity.find<EnableFingerprintDialog>()?.click(R.id.tvChangeAppModeCancel)

    @Test
    fun opensSettingsOfflineMessageAndBackLeavesTheFlow() {
        openSettings()
        // The version label filling in is taken as the sign that the screen has loaded.
        waitUntil { text(R.id.tv_app_version) == "v.2.1.9_93" }
        assertEquals(View.VISIBLE, view(R.id.ll_set_pin).visibility)
        // The fingerprint row stays hidden while the user has no PIN.
        assertEquals(View.GONE, view(R.id.ll_fingerprint).visibility)
        assertEquals(str(R.string.group_code_set), text(R.id.tv_group_code))
        assertTrue((view(R.id.sw_saving_tip) as Switch).isChecked)
        // Offline only after the screen has loaded, so the offline check is met by the group code
        // tap alone.
        goOffline()
        click(R.id.ll_group_code)
        waitUntil { snack() == str(R.string.network_offline) }
        // When offline, the tap shows the snackbar and opens no dialog.
        assertNull(activity.find<GroupCodeDialog>())
        view(R.id.iv_back).let { assertTrue(it.width > 0 && it.width >= (it.parent as ViewGroup).getChildAt(1).width) } // the button's shape behind its label
        click(R.id.iv_back)
        // Back leaves settings for the tabs host, not the activity.
        waitUntil { activity.find<SettingsFragment>() == null && activity.find<MainTabsFragment>() != null }
    }

    @Test
    fun changesTheEmailOnlyToAValidOne() {
        openSettings(email = "old@example.com")
        waitUntil { text(R.id.tv_email) == "old@example.com" }
        click(R.id.ll_email_parent)
        val email = dialog<SetEmailDialog>()
        // Local checks answer at once: a malformed address and an empty field each return their
        // error from submit, without any wait.
        assertEquals(str(R.string.email_incorrect), email.submit(R.id.et_email, "not-an-email", R.id.tv_email_ok))
        assertEquals(str(R.string.field_required), email.submit(R.id.et_email, "", R.id.tv_email_ok))
        email.submit(R.id.et_email, "new@example.com", R.id.tv_email_ok)
        // A valid address only counts after the server round trip: the snackbar and the updated
        // label are both awaited.
        waitUntil { snack() == str(R.string.email_changed_successfully) && text(R.id.tv_email) == "new@example.com" }
        assertEquals("new@example.com", user().get("email").asString)
    }

    @Test
    fun setPinAsksForAVerifiedEmailAndAPinEnteredTwice() {
        openSettings()
        click(R.id.ll_set_pin)
        // With no e-mail at all, the dialog first asks for one; the title tells this prompt apart
        // from the one below.
        assertEquals(str(R.string.dialog_send_email_before_set_pin_title), dialog<SetEmailDialog>().text(R.id.tv_email_set_title))
        // Dismissed so that the next tap opens a new dialog with the other title.
        activity.find<SetEmailDialog>()!!.dismiss()
        post("api/user/", "email=me@example.com", token) // never verified by the stand-in
        click(R.id.ll_set_pin)
        // An e-mail that exists but is not verified gets the confirm prompt instead.
        assertEquals(str(R.string.dialog_confirm_email_before_set_pin_title), dialog<SetEmailDialog>().text(R.id.tv_email_set_title))
        // what the presenter shows for a verified e-mail
        activity.find<SettingsFragment>()!!.showAuthenticationDialog(AuthenticationDialogType.SET_PIN)
        val pin = dialog<PinCodeDialog>()
        pin.enter("1234")
        // The first entry moves the dialog on to its confirm stage.
        waitUntil { pin.text(R.id.tv_pin_title) == str(R.string.confirm_pin) }
        pin.enter("5678")
        // A mismatch only shows a toast. Entering 1234 next still succeeds, so the dialog keeps
        // the first PIN and stays in its confirm stage.
        waitUntil { toast() == str(R.string.your_pin_not_equals) }
        pin.enter("1234")
        waitUntil { activity.find<PinCodeDialog>() == null && view(R.id.ll_change_pin).visibility == View.VISIBLE }
        assertTrue(account().get("has_pin").asBoolean)
    }

    @Test
    fun changesThePinAfterTheCurrentOneThenRemovesIt() {
        openSettings(email = "me@example.com", pin = "1234")
        // A user with a PIN is offered fingerprint login on entry, and it is declined here so that
        // it does not cover the settings.
        skipFingerprintSuggestion()
        click(R.id.ll_change_pin)
        var pin = dialog<PinCodeDialog>()
        pin.enter("9999")
        // A wrong current PIN shows a toast and leaves the dialog asking for the current PIN,
        // which the next entry then satisfies.
        waitUntil { toast() == str(R.string.pin_incorrect) }
        pin.enter("1234")
        waitUntil { pin.text(R.id.tv_pin_title) == str(R.string.enter_new_pin) }
        pin.enter("5678")
        waitUntil { pin.text(R.id.tv_pin_title) == str(R.string.confirm_pin) }
        pin.enter("5678")
        waitUntil { activity.find<PinCodeDialog>() == null }
        // The server confirms that the new PIN is the one now accepted.
        assertTrue(post("api/user/check_pin/", "pin=5678", token).contains("\"message\":true"))

        click(R.id.ll_delete_pin)
        pin = dialog()
        // "Forgot" mails the PIN; the toast quotes the account's address.
        pin.click(R.id.tv_pin_forgot)
        waitUntil { toast() == "The PIN code was sent to me@example.com" }
        pin.enter("5678")
        // Entering the current PIN removes it, and the row for setting a PIN comes back.
        waitUntil { activity.find<PinCodeDialog>() == null && view(R.id.ll_set_pin).visibility == View.VISIBLE }
        assertFalse(account().get("has_pin").asBoolean)
    }

    @Test
    fun fingerprintSuggestionAndSwitchAreCheckedWithThePin() {
        openSettings(email = "me@example.com", pin = "1234")
        // Accepting the offer on entry both shows the fingerprint row and turns its switch on.
        dialog<EnableFingerprintDialog>().click(R.id.tvChangeAppModeSubmit)
        waitUntil { view(R.id.ll_fingerprint).visibility == View.VISIBLE && checked() }
        // Each tap on the row asks for the PIN before the switch flips; this first one turns it
        // off, the next one on again.
        click(R.id.ll_fingerprint)
        dialog<PinCodeDialog>().enter("1234")
        waitUntil { activity.find<PinCodeDialog>() == null && !checked() }
        click(R.id.ll_fingerprint)
        dialog<PinCodeDialog>().enter("1234")
        waitUntil { activity.find<PinCodeDialog>() == null && checked() }
    }

    @Test
    fun fingerprintNotEnrolledOpensTheSecuritySettings() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        // Set before launch so that, with nothing enrolled, the fingerprint row opens the
        // permission dialog instead of flipping the switch.
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        openSettings(email = "me@example.com", pin = "1234")
        skipFingerprintSuggestion()
        waitUntil { view(R.id.ll_fingerprint).visibility == View.VISIBLE }
        click(R.id.ll_fingerprint)
        dialog<CustomPermissionDialog>().click(R.id.tvCommonDialogSubmit)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, started.intent.action)
        biometrics.setAuthenticatorType(0) // enrolled there; the user comes back
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        // After the user returns from the security settings, the switch turns on without another
        // tap.
        waitUntil { checked() }
    }

    @Test
    fun setsAndClearsTheGroupCodeAndRefusesAWrongOne() {
        openSettings()
        click(R.id.ll_group_code)
        val code = dialog<GroupCodeDialog>()
        // Rejected before any request, so the error comes back at once from submit.
        assertEquals(str(R.string.group_code_incorrect), code.submit(R.id.et_group_code, "1234567", R.id.tv_group_code_ok))
        code.submit(R.id.et_group_code, "abcdefgh", R.id.tv_group_code_ok) // the server's 404
        // The server's rejection arrives later and shows the same message, so here the test has to
        // wait for it.
        waitUntil { code.error(R.id.et_group_code) == str(R.string.group_code_incorrect) }
        code.submit(R.id.et_group_code, "12345678", R.id.tv_group_code_ok)
        waitUntil { text(R.id.tv_group_code) == str(R.string.group_code_edit) }
        // The accepted code is stored on the user as user_group.
        assertEquals("12345678", user().get("user_group").asString)
        click(R.id.ll_group_code)
        dialog<GroupCodeDialog>().click(R.id.tv_group_code_delete)
        waitUntil { text(R.id.tv_group_code) == str(R.string.group_code_set) }
        // Deleting clears the code on the server to JSON null, and the row goes back to its "set"
        // label.
        assertTrue(user().get("user_group").isJsonNull)
    }

    @Test
    fun changesTheLanguageAndRestartsIntoTheApp() {
        openSettings()
        click(R.id.tv_language)
        val list = dialog<SelectLanguageDialog>().requireView().findViewById<RecyclerView>(R.id.rvLanguageList)
        // Waits until position 1 is bound, because the list fills in after the dialog appears.
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        val item = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("русский", item.findViewById<TextView>(R.id.tv_language_name).text.toString())
        item.performClick()
        // Choosing a language starts an activity; its presence in the shadow marks that the change
        // has finished.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("ru", user().get("language").asString)
        // The new locale is already in the activity's resources before the restart is delivered.
        assertEquals("ru", activity.resources.configuration.locales[0].language)
        // Delivered to the same controller, so the restart reaches the running activity rather
        // than a new one.
        controller.newIntent(shadowOf(activity).nextStartedActivity) // the restart
        // After the restart the app opens on the tabs again, not on settings.
        waitUntil { activity.find<SettingsFragment>() == null && activity.find<MainTabsFragment>()?.view != null }
    }

    @Test
    fun switchesTipsOffAndOn() {
        openSettings()
        val prefs = Toothpick.openScope("app scope").getInstance(Prefs::class.java)
        waitFor(1000) // the entry's own syncs end first: each of them writes the stored config again
        click(R.id.sw_saving_tip)
        // The second tap comes once the first is stored and before its answer reaches the switch
        val end = System.currentTimeMillis() + 10_000
        while (prefs.accountConfig!!.isTipsEnabled && System.currentTimeMillis() < end) Thread.sleep(5)
        // If the loop ran out of time, this fails on the stored flag; otherwise it also requires
        // the switch to be off by now.
        assertFalse(prefs.accountConfig!!.isTipsEnabled || (view(R.id.sw_saving_tip) as Switch).isChecked)
        click(R.id.sw_saving_tip)
        // The second tap must leave both the stored flag and the switch on, and not be undone by
        // the first tap's late answer.
        waitUntil { prefs.accountConfig!!.isTipsEnabled && (view(R.id.sw_saving_tip) as Switch).isChecked }
    }

    @Test
    fun turnsProtectionOffAndOn() {
        openSettings()
        click(R.id.tv_setting_disable_app)
        dialog<ChangeAppModeDialog>().click(R.id.tvChangeAppModeSubmit)
        // After the dialog is confirmed, the label offers to enable protection and the dialog has
        // closed.
        waitUntil { text(R.id.tv_setting_disable_app) == str(R.string.enable_antisocial) && activity.find<ChangeAppModeDialog>() == null }
        // The server records the off state as blocking_type "disable"…
        assertEquals("disable", account().get("blocking_type").asString)
        click(R.id.tv_setting_disable_app)
        dialog<ChangeAppModeDialog>().click(R.id.tvChangeAppModeSubmit)
        waitUntil { text(R.id.tv_setting_disable_app) == str(R.string.disable_antisocial) }
        // …and turning protection on again sets it back to "none".
        assertEquals("none", account().get("blocking_type").asString)
    }

    @Test
    fun opensThePrivacyPolicyInTheBrowser() {
        openSettings()
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse(str(R.string.link_privacy_policy)))
        // Registers an activity that resolves the view intent, so the privacy link has somewhere
        // to open.
        shadowOf(app.packageManager).addResolveInfoForIntent(browser, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        click(R.id.ll_privacy_policy)
        // Only the URI of the started intent is compared with the privacy policy link.
        assertEquals(browser.data, shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun deletesPersonalDataAndReturnsToRegistration() {
        openSettings()
        click(R.id.ll_delete_personal_info)
        dialog<DeletePersonalDataDialog>().click(R.id.tv_delete)
        // Deleting personal data sends the app back to the start of registration.
        waitUntil { activity.find<RegistrationGetStartedFragment>() != null }
        // The old token no longer authorizes requests.
        assertEquals(401, status(token).responseCode)
    }

    @Test
    fun sendsFeedbackAndShowsTheAnswer() {
        openSettings()
        click(R.id.ll_report)
        val report = dialog<ReportDialog>()
        report.submit(R.id.et_name_review, "Ann")
        report.submit(R.id.et_email_review, "ann@example.com")
        report.submit(R.id.et_text_review, "Works well", R.id.tv_send)
        // The thank-you text comes from the server; the snackbar shows it only after the report
        // dialog has closed.
        waitUntil { snack() == "Thank you, Ann. Your feedback #1 has been received." && activity.find<ReportDialog>() == null }
    }
}
