/*
 * Drives the settings screen by turning clicks into checks, dialogs and RxJava requests to the
 * user, tips and authentication interactors, then pushing the results to SettingsView.
 * Subscriptions are registered with connect(), except the network-state one, which is held in its
 * own field. A failed request calls handleError with a Bundle that names the operation and its
 * arguments. When the user confirms the error dialog, onErrorDialogSubmitClicked reads that Bundle
 * back and reruns the same step. onFirstViewAttach fills blockingType from account updates and
 * loads the initial control states.
 */
package com.zenratec.antisocial_personal.presentation.settings

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageModel
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.EmptyBlockingObject
import com.zenratec.antisocial_personal.entities.FingerprintStatus
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.entities.ReportAnswer
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor
import com.zenratec.antisocial_personal.model.interactor.tips.TipsInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.FlowRouter
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialogType

import io.reactivex.disposables.Disposable

/**
 * Most click handlers first call networkStateProvider.checkConnection() and do nothing at all when
 * it returns false, so no dialog or request starts offline.
 */
class SettingsPresenter(
    private val router: FlowRouter,
    private val userInteractor: UserInteractor,
    private val tipsInteractor: TipsInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler,
    private val networkStateProvider: NetworkStateProvider,
    private val permissionDelegate: PermissionDelegate,
    private val firebaseAnalytics: FirebaseAnalytics
) : BasePresenter<SettingsView>() {


    /**
     * Last blocking type seen from observeAccountUpdates; it stays null until the first update
     * arrives, and in that case onChangeAppStateClicked offers DISABLE.
     */
    private var blockingType: BlockingType? = null

    /**
     * Filled by getLanguages in the same order as the names in the language dialog, so the index
     * the user picks maps back to a LanguageModel here.
     */
    private val languages = mutableListOf<LanguageModel>()

    /**
     * Held apart from connect(), so it is released in onBackPressed or onDestroy.
     */
    private var networkStateDisposable: Disposable? = null

    /**
     * Kept so a repeated requestSecuritySettingsPermission disposes the earlier listener, and only
     * one stream maps permission results to enableFingerprintManually.
     */
    private var permissionDisposable: Disposable? = null

    /**
     * Runs on every onResumed and ticks the fingerprint switch from the result, with full-screen
     * progress for the duration; a failure is tagged so that confirming the error reruns this
     * check.
     */
    private fun checkFingerprintAvailability() {
        val disposable = userInteractor.checkFingerprintAvailability()
            .doOnSubscribe { viewState.showFullScreenProgress(true) }
            .doFinally { viewState.showFullScreenProgress(false) }
            .subscribe({ isSet ->
                viewState.setFingerprintChecked(isSet)
            }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_FINGERPRINT_NOT_CONFIG_UPDATED)
                handleError(it, data)
            })
        connect(disposable)
    }

    /**
     * Shows the language dialog only after both the language list and the account request succeed;
     * the account value itself is not used.
     */
    private fun getLanguages() {
        // Index i in this name list always matches languages[i], because both lists are appended
        // in the same loop.
        val languageList = arrayListOf<String>()
        // Cleared at call time so a retry or a second opening does not append the same languages
        // again.
        languages.clear()
        val disposable = userInteractor.languages
            .doOnSubscribe { viewState.showFullScreenProgress(true) }
            .doFinally { viewState.showFullScreenProgress(false) }
            .flatMap { list ->
                list.forEach {
                    languages.add(it)
                    languageList.add(it.nameLocal)
                }
                // Returning the account source delays the dialog until it also succeeds; an
                // account failure is reported under KEY_OPERATION_GET_LANGUAGES, so a retry
                // reloads both.
                userInteractor.account
            }
            .subscribe({
                viewState.showSelectLanguageDialog(languageList)
            }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_GET_LANGUAGES)
                handleError(it, data)
            })
        connect(disposable)
    }

    /**
     * ErrorHandler picks the dialog id and message; data is attached unchanged so the dialog can
     * hand it back to onErrorDialogSubmitClicked.
     */
    private fun handleError(throwable: Throwable, data: Bundle?) {
        errorHandler.proceed(throwable) { dialogId, message ->
            viewState.showErrorDialog(dialogId, message, data)
        }
    }

    /**
     * One emission carries account, config and fingerprint status, and every settings control is
     * set from it; it is rerun after the email, authentication and group-code dialogs to refresh
     * the screen.
     */
    private fun requestInitInfo() {
        val disposable = userInteractor.settingsData
            .subscribe({ data ->
                val (account, config, fingerprintStatus) = data
                viewState.setEmail(!account.user.email.isNullOrEmpty(), account.user.email)
                viewState.setPinButtons(account.hasPin)
                viewState.setGroupCodeButton(!account.user.userGroup.isNullOrEmpty())
                viewState.setTipsEnabled(config.isTipsEnabled)
                // The first flag needs a PIN and a status other than NOT_AVAILABLE; the second
                // needs the config flag and a status other than NON_REGISTERED. Example: hasPin
                // true, status NON_REGISTERED, config enabled gives (true, false).
                viewState.setFingerprintButton(
                    account.hasPin && fingerprintStatus != FingerprintStatus.NOT_AVAILABLE,
                    config.isFingerprintEnabled && fingerprintStatus != FingerprintStatus.NON_REGISTERED
                )
            }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_REQUEST_INIT_INFO)
                handleError(it, data)
            })
        connect(disposable)
    }

    /**
     * The result stream stays live until it is disposed, so every later permission result triggers
     * another enableFingerprintManually call and updates the switch.
     */
    private fun requestSecuritySettingsPermission() {
        val permissionResult = permissionDelegate.observePermissionResult(PermissionType.FINGERPRINT)
        // Each permission result is mapped into a manual fingerprint enable request
        permissionDisposable?.dispose()
        val disposable = permissionResult.flatMapSingle { userInteractor.enableFingerprintManually() }
            .subscribe({ isAdded ->
                viewState.setFingerprintChecked(isAdded)
            }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_SET_FINGERPRINT_CLICKED)
                handleError(it, data)
            })
        // Stored for disposal on the next call, and also passed to connect so it is released
        // together with the other subscriptions.
        permissionDisposable = disposable
        connect(disposable)
    }

    /**
     * Called on each account update, so the decision whether to show the prompt is asked again
     * every time; errors carry null data, so their dialog is only dismissed.
     */
    private fun showEnableFingerprintDialog() {
        val disposable = userInteractor.checkShowFingerprintSettingStatus()
            .subscribe({ shouldShow ->
                if (shouldShow) viewState.showEnableFingerprintDialog()
            }, {
                handleError(it, null)
            })
        connect(disposable)
    }

    fun onAuthenticationDialogSubmitClicked() {
        requestInitInfo()
    }

    override fun onDestroy() {
        networkStateDisposable?.dispose()
        super.onDestroy()
    }

    fun onBackPressed() {
        networkStateDisposable?.dispose()
        router.exit()
    }

    /**
     * Offers the opposite state: DISABLE becomes NONE, and any other value, null included, becomes
     * DISABLE.
     */
    fun onChangeAppStateClicked() {
        viewState.showChangeAppModeDialog(
            if (blockingType == BlockingType.DISABLE) BlockingType.NONE else BlockingType.DISABLE,
            EmptyBlockingObject
        )
    }

    fun onChangeEmailClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showSetEmailDialog(SetEmailDialogType.CHANGE)
        }
    }

    fun onChangePinClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showAuthenticationDialog(AuthenticationDialogType.UPDATE_PIN)
        }
    }

    fun onDeletePersonalDataClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showDeleteDataDialog()
        }
    }

    fun onDeletePinClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showAuthenticationDialog(AuthenticationDialogType.REMOVE_PIN)
        }
    }

    /**
     * The success message is shown at once, without waiting for the refresh started by
     * requestInitInfo.
     */
    fun onEmailDialogSubmitClicked() {
        requestInitInfo()
        viewState.showMessage(resourceManager.getString(R.string.email_changed_successfully))
    }

    /**
     * A true result marks the fingerprint button as enabled and checked; false falls back to the
     * permission flow, where each later permission result repeats this same call.
     */
    fun onEnableFingerprintDialogSubmitClicked() {
        val disposable = userInteractor.enableFingerprintManually()
            .subscribe({ isAdded ->
                if (isAdded) {
                    viewState.setFingerprintButton(true, isAdded)
                } else {
                    requestSecuritySettingsPermission()
                }
            }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_SET_FINGERPRINT_CLICKED)
                handleError(it, data)
            })
        connect(disposable)
    }

    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        // The logout dialog is recognised by ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG. Every
        // other dialog is expected to carry data.
        if (dialogId == ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG) {
            errorHandler.logout()
        } else {
            // Errors reported with null data (the network, account-update and fingerprint-dialog
            // handlers) end up here and are only dismissed, unless their dialogId is the logout id.
            if (data == null) return
            // A Bundle without KEY_DATA_OPERATION, or with an unknown value, matches no branch and
            // does nothing.
            when (data.getString(KEY_DATA_OPERATION)) {
                KEY_OPERATION_FINGERPRINT_NOT_CONFIG_UPDATED -> checkFingerprintAvailability()
                KEY_OPERATION_GET_LANGUAGES -> getLanguages()
                // Bundle.getInt returns 0 when the key is absent; only bundles tagged
                // KEY_OPERATION_LANGUAGE_SELECTED store this key.
                KEY_OPERATION_LANGUAGE_SELECTED -> onLanguageSelected(data.getInt(KEY_DATA_LANGUAGE))
                KEY_OPERATION_REQUEST_INIT_INFO -> requestInitInfo()
                KEY_OPERATION_SET_FINGERPRINT_CLICKED -> onSetFingerprintClicked()
                KEY_OPERATION_SET_PIN_CLICKED -> onSetPinClicked()
                KEY_OPERATION_TIPS_CLICKED -> onTipsClicked(data.getBoolean(KEY_DATA_CHECKED))
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only a change to disconnected shows a message; reconnecting is silent.
        networkStateDisposable = networkStateProvider.observeNetworkStateChanges().subscribe({ isConnected ->
            if (!isConnected) {
                viewState.showMessage(resourceManager.getString(R.string.network_offline))
            }
        }, {
            handleError(it, null)
        })
        val disposable = userInteractor.observeAccountUpdates()
            .subscribe({ account ->
                blockingType = account.blockingType
                viewState.setEnableButton(blockingType == BlockingType.DISABLE)
                showEnableFingerprintDialog()
            }, {
                handleError(it, null)
            })
        connect(disposable)

        // Starts after both observers are set up, so the controls get their first values here and
        // later updates come from observeAccountUpdates.
        requestInitInfo()
        viewState.setAppVersion("v.2.1.9_93")
    }

    fun onGroupCodeClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showGroupCodeDialog()
        }
    }

    fun onGroupCodeDialogSubmitClicked() {
        requestInitInfo()
    }

    /**
     * languageIndex must fall within the list from the latest getLanguages. On failure the index
     * is saved, so a retry looks it up again in whatever list is current then.
     */
    fun onLanguageSelected(languageIndex: Int) {
        val language = languages[languageIndex].code
        val disposable = userInteractor.updateUserLanguage(language)
            .doOnSubscribe { viewState.showFullScreenProgress(true) }
            .doFinally { viewState.showFullScreenProgress(false) }
            .subscribe({ viewState.changeAppLanguage() }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_LANGUAGE_SELECTED)
                data.putInt(KEY_DATA_LANGUAGE, languageIndex)
                handleError(it, data)
            })
        connect(disposable)
    }

    fun onPrivacyPolicyClicked() {
        if (networkStateProvider.checkConnection()) {
            router.navigateTo(Screens.ExternalBrowserFlow(resourceManager.getString(R.string.link_privacy_policy)))
        }
    }

    fun onReportClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showReportDialog()
        }
    }

    fun onReportDialogSubmitClicked(answer: ReportAnswer) {
        viewState.showMessage(answer.message)
    }

    /**
     * Every resume checks fingerprint availability again, so the switch follows the current
     * status.
     */
    fun onResumed() {
        checkFingerprintAvailability()
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    fun onSelectLanguageClicked() {
        if (networkStateProvider.checkConnection()) {
            getLanguages()
        }
    }

    /**
     * Routes on the current status: NON_REGISTERED starts the permission flow, DISABLED asks for
     * authentication to set a fingerprint, and ENABLED asks for authentication to remove it. Any
     * other status, such as NOT_AVAILABLE, does nothing.
     */
    fun onSetFingerprintClicked() {
        if (networkStateProvider.checkConnection()) {
            val disposable = authenticationInteractor.checkFingerprintAvailability()
                .subscribe({
                    when (it) {
                        FingerprintStatus.NON_REGISTERED -> {
                            requestSecuritySettingsPermission()
                        }
                        FingerprintStatus.DISABLED -> {
                            viewState.showAuthenticationDialog(AuthenticationDialogType.SET_FINGERPRINT)
                        }
                        FingerprintStatus.ENABLED -> {
                            viewState.showAuthenticationDialog(AuthenticationDialogType.REMOVE_FINGERPRINT)
                        }
                        else -> {
                        }
                    }
                }, {
                    val data = Bundle()
                    data.putString(KEY_DATA_OPERATION, KEY_OPERATION_SET_FINGERPRINT_CLICKED)
                    handleError(it, data)
                })
            connect(disposable)
        }
    }

    /**
     * Syncs the account first, so the choice uses fresh email data: no email leads to SET, an
     * unverified email to CONFIRM, and a verified email to the SET_PIN authentication dialog.
     */
    fun onSetPinClicked() {
        if (networkStateProvider.checkConnection()) {
            val disposable = userInteractor.syncAccount()
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doFinally { viewState.showFullScreenProgress(false) }
                .subscribe({ account ->
                    if (!account.user.email.isNullOrEmpty()) {
                        if (account.user.isEmailVerified) {
                            viewState.showAuthenticationDialog(AuthenticationDialogType.SET_PIN)
                        } else {
                            viewState.showSetEmailDialog(SetEmailDialogType.CONFIRM)
                        }
                    } else {
                        viewState.showSetEmailDialog(SetEmailDialogType.SET)
                    }
                }, {
                    val data = Bundle()
                    data.putString(KEY_DATA_OPERATION, KEY_OPERATION_SET_PIN_CLICKED)
                    handleError(it, data)
                })
            connect(disposable)
        }
    }

    /**
     * The switch takes the value the interactor returns rather than isChecked; on failure
     * isChecked is stored so that confirming the error retries the same value.
     */
    fun onTipsClicked(isChecked: Boolean) {
        val disposable = tipsInteractor.setTipsEnabled(isChecked)
            .subscribe({
                viewState.setTipsEnabled(it)
            }, {
                val data = Bundle()
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_TIPS_CLICKED)
                data.putBoolean(KEY_DATA_CHECKED, isChecked)
                handleError(it, data)
            })
        connect(disposable)
    }

    /**
     * Keys and operation tags shared by the error handlers and onErrorDialogSubmitClicked; each
     * KEY_OPERATION value must be distinct, or the when would rerun the wrong step.
     */
    companion object {
        private const val KEY_DATA_CHECKED = "key data checked"
        private const val KEY_DATA_LANGUAGE = "key data language"
        private const val KEY_DATA_OPERATION = "key data operation"

        private const val KEY_OPERATION_FINGERPRINT_NOT_CONFIG_UPDATED = "fingerprint config not updated"
        private const val KEY_OPERATION_GET_LANGUAGES = "key operation get languages"
        private const val KEY_OPERATION_LANGUAGE_SELECTED = "key operation language selected"
        private const val KEY_OPERATION_REQUEST_INIT_INFO = "key operation request init info"
        private const val KEY_OPERATION_SET_FINGERPRINT_CLICKED = "key operation set fingerprint clicked"
        private const val KEY_OPERATION_SET_PIN_CLICKED = "key operation set pin clicked"
        private const val KEY_OPERATION_TIPS_CLICKED = "key operation tips clicked"
    }
}
