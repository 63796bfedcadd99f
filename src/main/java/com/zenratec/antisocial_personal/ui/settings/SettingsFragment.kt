package com.zenratec.antisocial_personal.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.entities.SetEmailDialogType
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.settings.SettingsPresenter
import com.zenratec.antisocial_personal.presentation.settings.SettingsView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.ChangeAppModeType
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialogType
import com.zenratec.antisocial_personal.ui.settings.dialogs.DeletePersonalDataDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.GroupCodeDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.SelectLanguageDialog
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialog

import g.j

import java.util.ArrayList

class SettingsFragment : BaseFragment(), SettingsView,
    ErrorDialog.OnPositiveButtonClickListener,
    FragmentBackButtonListener,
    PinCodeDialog.PinCodeDialogListener,
    GroupCodeDialog.GroupCodeDialogListener,
    SelectLanguageDialog.SelectLanguageListener,
    SetEmailDialog.SetEmailDialogListener {

    companion object {

        /**
         * These tags find a dialog that is already showing, so repeated taps or replayed view
         * commands don't stack a second copy.
         */
        private const val KEY_CHANGE_APP_MODE_DIALOG: String = "key change app mode dialog"

        const val KEY_DELETE_DATA_DIALOG = "delete personal data dialog"
        const val KEY_SET_GROUP_CODE_DIALOG = "set group code dialog"
        const val KEY_SELECT_LANGUAGE_DIALOG = "select language dialog"
        const val KEY_SET_EMAIL_DIALOG = "set email dialog"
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

    private lateinit var llPrivacyPolicy: LinearLayout
    private lateinit var llDeletePersonalData: LinearLayout
    private lateinit var tvAppState: TextView

    /**
     * This is assigned by SettingsFragment$$PresentersBinder, and reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingsPresenter

    /**
     * This is called by the binder to obtain the instance it assigns to presenter, resolved from
     * the activity's "settings scope".
     */
    fun providePresenter(): SettingsPresenter =
        j.bh("settings scope").getInstance<SettingsPresenter>(SettingsPresenter::class.java)

    override val layoutRes: Int
        get() = R.layout.fragment_settings

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection uses the scope the activity opened, so this fragment can't be created before
        // the activity's onCreate has run its setup.
        j.inject(this, j.bh("settings scope"))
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

        llPrivacyPolicy = view.findViewById(R.id.ll_privacy_policy)
        llDeletePersonalData =
            view.findViewById(R.id.ll_delete_personal_info)

        tvAppState = view.findViewById(R.id.tv_setting_disable_app)
        // endregion

        // region actions
        ivBackButton.setOnClickListener { presenter.onBackPressed() }
        llEmailParent.setOnClickListener { presenter.onChangeEmailPressed() }
        llSetPin.setOnClickListener { presenter.onSetPinPressed() }
        llChangePin.setOnClickListener { presenter.onChangePinPressed() }
        llDeletePin.setOnClickListener { presenter.onDeletePinPressed() }
        llGroupCode.setOnClickListener { presenter.onGroupCodePressed() }
        tvLanguage.setOnClickListener { presenter.onSelectLanguagePressed() }
        llPrivacyPolicy.setOnClickListener { presenter.onPrivacyPolicyPressed() }
        llDeletePersonalData.setOnClickListener { presenter.onDeletePersonalDataPressed() }
        tvAppState.setOnClickListener { presenter.onChangeAppStatePressed() }
        // endregion

    }

    /**
     * The activity forwards back presses here, so the presenter decides whether to close the
     * screen.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    /**
     * The text is set even when hidden, and a null email empties it.
     */
    override fun setEmail(show: Boolean, email: String?) {
        llUser.visible(show)
        tvEmail.text = email
    }

    /**
     * Exactly one group is visible: set-pin when show is false, change and delete when it is true.
     */
    override fun setPinButtons(show: Boolean) {
        llSetPin.visible(!show)
        llChangePin.visible(show)
        llDeletePin.visible(show)
    }

    override fun setGroupCodeButton(isEdit: Boolean) {
        tvGroupCode.text = getString(if (isEdit) R.string.group_code_edit else R.string.group_code_set)
    }

    /**
     * The switch state is set before the listener is attached, so the first programmatic update
     * doesn't report a change to the presenter.
     */
    override fun setTips(isChecked: Boolean) {
        swTips.isChecked = isChecked
        swTips.setOnCheckedChangeListener { _, checked -> presenter.onTipStateChanged(checked) }
    }

    /**
     * The label names the action, not the state: enabled shows "disable".
     */
    override fun setAntisocialEnableButton(isEnabled: Boolean) {
        tvAppState.isSelected = isEnabled
        tvAppState.text = getString(if (isEnabled) R.string.disable_antisocial else R.string.enable_antisocial)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    /**
     * If the dialog is already attached under its tag, nothing is shown, so it is never
     * duplicated.
     */
    override fun showDeleteDataDialog() {
        if (childFragmentManager.j(KEY_DELETE_DATA_DIALOG) == null) {
            DeletePersonalDataDialog().show(childFragmentManager, KEY_DELETE_DATA_DIALOG)
        }
    }

    override fun showGroupCodeDialog() {
        if (childFragmentManager.j(KEY_SET_GROUP_CODE_DIALOG) == null) {
            GroupCodeDialog().show(childFragmentManager, KEY_SET_GROUP_CODE_DIALOG)
        }
    }

    override fun onGroupCodeSubmit() {
        presenter.onGroupCodeDialogSubmitClicked()
    }

    /**
     * The chosen index comes back through onLanguageSelected.
     */
    override fun showSelectLanguageDialog(languages: ArrayList<String>, selectedIndex: Int) {
        if (childFragmentManager.j(KEY_SELECT_LANGUAGE_DIALOG) == null) {
            SelectLanguageDialog.newInstance(languages, selectedIndex)
                .show(childFragmentManager, KEY_SELECT_LANGUAGE_DIALOG)
        }
    }

    override fun onLanguageSelected(selectedIndex: Int) {
        presenter.onLanguageSelected(selectedIndex)
    }

    override fun setLanguage() {
        @Suppress("DEPRECATION")
        Util.setLanguageApp(context)
    }

    override fun showSetEmailDialog(dialogType: SetEmailDialogType) {
        if (childFragmentManager.j(KEY_SET_EMAIL_DIALOG) == null) {
            SetEmailDialog.newInstance(dialogType)
                .show(childFragmentManager, KEY_SET_EMAIL_DIALOG)
        }
    }

    override fun showChangeAppModeDialog(appModeType: ChangeAppModeType) {
        if (childFragmentManager.j(KEY_CHANGE_APP_MODE_DIALOG) == null) {
            ChangeAppModeDialog.newInstance(appModeType)
                .show(childFragmentManager, "key progress dialog")
        }
    }

    override fun onSetEmailSubmit() {
        presenter.onEmailDialogSubmitClicked()
    }

    override fun showSetPinDialog(dialogType: PinCodeDialogType) {
        if (childFragmentManager.j(PinCodeDialog.TAG) == null) {
            PinCodeDialog.newInstance(dialogType)
                .show(childFragmentManager, PinCodeDialog.TAG)
        }
    }

    /**
     * Only the submit is forwarded; the dialog type is not passed on.
     */
    override fun onPinCodeSubmit(type: PinCodeDialogType) {
        presenter.onPinCodeDialogSubmitClicked()
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        showErrorDialog(true, dialogId, message)
    }

    /**
     * Only dialogId goes to the presenter, which tells it which error was acknowledged; the
     * message is dropped.
     */
    override fun onErrorDialogPositiveButtonClick(dialogId: String, message: String?) {
        presenter.onErrorDialogClicked(dialogId)
    }
}
