/*
 * Renders the settings screen and forwards user actions to SettingsPresenter, which answers
 * through the SettingsView methods to update views and open dialogs. Views are looked up and click
 * listeners attached in onViewCreated. Each dialog this class opens is shown only when no fragment
 * with its tag is in childFragmentManager. Most dialogs report a submit through a listener
 * interface method that calls the matching presenter method. Back presses from the back icon and
 * from the hosting activity both end in presenter.onBackPressed.
 */
package com.zenratec.antisocial_personal.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ReportAnswer
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.settings.SettingsPresenter
import com.zenratec.antisocial_personal.presentation.settings.SettingsView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.SelectLanguageDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.DeletePersonalDataDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.EnableFingerprintDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.GroupCodeDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.ReportDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialogType

import toothpick.Toothpick

import java.util.ArrayList

class SettingsFragment : BaseFragment(), SettingsView,
    ErrorDialog.Listener,
    FragmentBackButtonListener,
    PinCodeDialog.PinCodeDialogListener,
    GroupCodeDialog.GroupCodeDialogListener,
    SelectLanguageDialog.Listener,
    SetEmailDialog.SetEmailDialogListener,
    EnableFingerprintDialog.Listener,
    ReportDialog.Listener {

    /**
     * These tags name dialogs in childFragmentManager. A show method checks its tag first, so a
     * repeated presenter call, or a dialog the fragment manager restored after recreation, doesn't
     * open a second copy.
     */
    companion object {

        private const val KEY_CHANGE_APP_MODE_DIALOG: String = "key change app mode dialog"

        const val KEY_DELETE_DATA_DIALOG = "delete personal data dialog"
        const val KEY_SET_GROUP_CODE_DIALOG = "set group code dialog"
        const val KEY_SELECT_LANGUAGE_DIALOG = "select language dialog"
        const val KEY_SET_EMAIL_DIALOG = "set email dialog"
        const val KEY_ENABLE_FINGERPRINT_DIALOG = "enable fingerprint dialog"
        const val KEY_REPORT_DIALOG = "report dialog"
    }

    // region variables

    private lateinit var ivBackButton: ImageView

    private lateinit var llUser: LinearLayout
    private lateinit var llEmailParent: LinearLayout
    private lateinit var tvEmail: TextView

    private lateinit var llSetPin: LinearLayout
    private lateinit var llChangePin: LinearLayout
    private lateinit var llDeletePin: LinearLayout

    private lateinit var llGroupCode: LinearLayout
    private lateinit var tvGroupCode: TextView

    private lateinit var tvLanguage: TextView

    private lateinit var swTips: Switch

    private lateinit var llFingerprint: LinearLayout
    private lateinit var swFingerprint: Switch

    private lateinit var llPrivacyPolicy: LinearLayout
    private lateinit var llDeletePersonalData: LinearLayout
    private lateinit var tvAppState: TextView
    private lateinit var llReport: LinearLayout
    private lateinit var tvAppVersion: TextView

    /**
     * Assigned by SettingsFragment$$PresentersBinder.bind. The click listeners, onResume and every
     * dialog callback read it, and reading a lateinit property before assignment throws.
     */
    lateinit var presenter: SettingsPresenter

    /**
     * This is called by the binder to obtain the instance it assigns to presenter, resolved from
     * this fragment's scope, opened under the settings flow's scope.
     */
    fun providePresenter(): SettingsPresenter =
        scope.getInstance(SettingsPresenter::class.java)

    override val layoutRes: Int
        get() = R.layout.fragment_settings

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection uses the parent flow's scope, so this fragment can't be created outside the
        // settings flow.
        Toothpick.inject(this, Toothpick.openScope(parentScopeName))
        // Injection comes before super.onCreate, so injected fields are present when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // region find views
        ivBackButton = view.findViewById(R.id.iv_back)
        llUser = view.findViewById(R.id.ll_user)
        llEmailParent = view.findViewById(R.id.ll_email_parent)
        tvEmail = view.findViewById(R.id.tv_email)
        llSetPin = view.findViewById(R.id.ll_set_pin)
        llChangePin = view.findViewById(R.id.ll_change_pin)
        llDeletePin = view.findViewById(R.id.ll_delete_pin)
        llGroupCode = view.findViewById(R.id.ll_group_code)
        tvGroupCode = view.findViewById(R.id.tv_group_code)
        tvLanguage = view.findViewById(R.id.tv_language)
        swTips = view.findViewById(R.id.sw_saving_tip)
        llFingerprint = view.findViewById(R.id.ll_fingerprint)
        swFingerprint = view.findViewById(R.id.sw_fingerprint)

        llPrivacyPolicy = view.findViewById(R.id.ll_privacy_policy)
        llDeletePersonalData =
            view.findViewById(R.id.ll_delete_personal_info)

        tvAppState = view.findViewById(R.id.tv_setting_disable_app)
        llReport = view.findViewById(R.id.ll_report)
        tvAppVersion = view.findViewById(R.id.tv_app_version)
        // endregion

        // region actions
        ivBackButton.setOnClickListener { presenter.onBackPressed() }
        llEmailParent.setOnClickListener { presenter.onChangeEmailClicked() }
        llSetPin.setOnClickListener { presenter.onSetPinClicked() }
        llChangePin.setOnClickListener { presenter.onChangePinClicked() }
        llDeletePin.setOnClickListener { presenter.onDeletePinClicked() }
        llGroupCode.setOnClickListener { presenter.onGroupCodeClicked() }
        tvLanguage.setOnClickListener { presenter.onSelectLanguageClicked() }
        llFingerprint.setOnClickListener { presenter.onSetFingerprintClicked() }
        llPrivacyPolicy.setOnClickListener { presenter.onPrivacyPolicyClicked() }
        llDeletePersonalData.setOnClickListener { presenter.onDeletePersonalDataClicked() }
        tvAppState.setOnClickListener { presenter.onChangeAppStateClicked() }
        llReport.setOnClickListener { presenter.onReportClicked() }
        // endregion

    }

    override fun onResume() {
        super.onResume()
        // This is called on each resume, not only once after creation.
        presenter.onResumed()
    }

    override fun onBackPressed() {
        // Reached from SettingsActivity.onBackPressed while this fragment is in the container. The
        // back icon leads to the same presenter call.
        presenter.onBackPressed()
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    override fun setEmail(show: Boolean, email: String?) {
        // show controls the whole user block, while the email text is set either way. A null email
        // leaves the text view empty.
        llUser.visible(show)
        tvEmail.text = email
    }

    override fun setPinButtons(show: Boolean) {
        // The set row and the change/delete rows are opposite: show = true hides set and shows
        // change and delete, and show = false does the reverse.
        llSetPin.visible(!show)
        llChangePin.visible(show)
        llDeletePin.visible(show)
    }

    override fun setGroupCodeButton(isEdit: Boolean) {
        // For example, isEdit = true shows group_code_edit, and false shows group_code_set.
        tvGroupCode.text = getString(if (isEdit) R.string.group_code_edit else R.string.group_code_set)
    }

    /**
     * The listener is detached while the switch state is set, so a programmatic update doesn't
     * report a change to the presenter.
     */
    override fun setTipsEnabled(isChecked: Boolean) {
        swTips.setOnCheckedChangeListener(null)
        swTips.isChecked = isChecked
        swTips.setOnCheckedChangeListener { _, checked -> presenter.onTipsClicked(checked) }
    }

    override fun setEnableButton(isDisabled: Boolean) {
        // The flag is inverted once here. isDisabled = true gives isEnabled = false, so the row is
        // not selected and reads enable_antisocial. isDisabled = false selects it and reads
        // disable_antisocial.
        val isEnabled = !isDisabled
        tvAppState.isSelected = isEnabled
        tvAppState.text = getString(if (isEnabled) R.string.disable_antisocial else R.string.enable_antisocial)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message, R.dimen.size_1)
    }

    override fun showDeleteDataDialog() {
        // The tag check keeps a single delete dialog, also when recreation has restored one
        // already shown.
        if (childFragmentManager.findFragmentByTag(KEY_DELETE_DATA_DIALOG) == null) {
            DeletePersonalDataDialog().show(childFragmentManager, KEY_DELETE_DATA_DIALOG)
        }
    }

    override fun showGroupCodeDialog() {
        if (childFragmentManager.findFragmentByTag(KEY_SET_GROUP_CODE_DIALOG) == null) {
            GroupCodeDialog().show(childFragmentManager, KEY_SET_GROUP_CODE_DIALOG)
        }
    }

    override fun onGroupCodeSubmit() {
        // The submit carries no data from the dialog to the presenter.
        presenter.onGroupCodeDialogSubmitClicked()
    }

    /**
     * The chosen index comes back through onLanguageSelect.
     */
    override fun showSelectLanguageDialog(languages: ArrayList<String>) {
        if (childFragmentManager.findFragmentByTag(KEY_SELECT_LANGUAGE_DIALOG) == null) {
            SelectLanguageDialog.newInstance(languages)
                .show(childFragmentManager, KEY_SELECT_LANGUAGE_DIALOG)
        }
    }

    override fun onLanguageSelect(selectedIndex: Int) {
        // The index points into the languages list given to showSelectLanguageDialog and is passed
        // on unchanged.
        presenter.onLanguageSelected(selectedIndex)
    }

    override fun changeAppLanguage() {
        // The language is applied first, then the restart flow's activity is started.
        // requireContext throws if the fragment is no longer attached.
        @Suppress("DEPRECATION")
        Util.setLanguageApp(context)
        startActivity(Screens.ApplicationRestartFlow.getActivityIntent(requireContext()))
    }

    override fun showSetEmailDialog(dialogType: SetEmailDialogType) {
        if (childFragmentManager.findFragmentByTag(KEY_SET_EMAIL_DIALOG) == null) {
            SetEmailDialog.newInstance(dialogType)
                .show(childFragmentManager, KEY_SET_EMAIL_DIALOG)
        }
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        // Unlike the other dialogs here, ChangeAppModeDialog has no listener implemented by this
        // class, so its result doesn't come back through this fragment.
        if (childFragmentManager.findFragmentByTag(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(blockingType, blockingObject)
                .show(childFragmentManager, KEY_CHANGE_APP_MODE_DIALOG)
        }
    }

    override fun onSetEmailSubmit() {
        presenter.onEmailDialogSubmitClicked()
    }

    override fun showAuthenticationDialog(dialogType: AuthenticationDialogType) {
        // PinCodeDialog supplies its own TAG rather than a key from this companion object.
        if (childFragmentManager.findFragmentByTag(PinCodeDialog.TAG) == null) {
            PinCodeDialog.newInstance(dialogType)
                .show(childFragmentManager, PinCodeDialog.TAG)
        }
    }

    override fun onPinCodeSubmit(type: AuthenticationDialogType) {
        // The dialog type is dropped, so the presenter learns only that authentication was
        // submitted.
        presenter.onAuthenticationDialogSubmitClicked()
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        // Delegates to the base class's overload, with true as the first argument and the id,
        // message and data unchanged.
        showErrorDialog(true, dialogId, message, data)
    }

    /**
     * The dialogId and the Bundle of the failed operation go to the presenter, which runs that
     * operation again.
     */
    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun setAppVersion(version: String) {
        tvAppVersion.text = version
    }

    /**
     * The switch shows the state only; a tap on the row goes to the presenter.
     */
    override fun setFingerprintButton(show: Boolean, enabled: Boolean) {
        llFingerprint.visible(show)
        swFingerprint.isChecked = enabled
    }

    override fun setFingerprintChecked(isFingerprintChecked: Boolean) {
        // Setting isChecked here never reaches the presenter, because swFingerprint has no change
        // listener.
        swFingerprint.isChecked = isFingerprintChecked
    }

    override fun showEnableFingerprintDialog() {
        if (childFragmentManager.findFragmentByTag(KEY_ENABLE_FINGERPRINT_DIALOG) == null) {
            EnableFingerprintDialog().show(childFragmentManager, KEY_ENABLE_FINGERPRINT_DIALOG)
        }
    }

    override fun onEnableFingerprintDialogSubmit() {
        presenter.onEnableFingerprintDialogSubmitClicked()
    }

    override fun showReportDialog() {
        if (childFragmentManager.findFragmentByTag(KEY_REPORT_DIALOG) == null) {
            ReportDialog().show(childFragmentManager, KEY_REPORT_DIALOG)
        }
    }

    override fun onReportDialogSubmit(answer: ReportAnswer) {
        // The chosen answer goes to the presenter unchanged.
        presenter.onReportDialogSubmitClicked(answer)
    }

    override fun setAnalyticsCurrentScreen(analytics: FirebaseAnalytics) {
        // Reports the fixed screen name "Settings" for analytics.
        setAnalyticsCurrentScreen(analytics, "Settings")
    }
}
