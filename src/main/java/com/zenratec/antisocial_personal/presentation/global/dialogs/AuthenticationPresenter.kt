/*
 * Runs a PIN and fingerprint dialog whose behaviour is fixed by the AuthenticationDialogType given
 * at construction. onFirstViewAttach sets the first title, and onAuthenticationSubmit sends each
 * entered code to one of these actions: authentication, PIN removal, a two-step PIN set, or a
 * fingerprint toggle. Each action is an Rx chain passed to connect; it shows full-screen progress
 * while running and reports success to the view through onAuthenticationSubmit. UPDATE_PIN keeps
 * state across submits: isAuthenticated marks that the old PIN passed, and confirmPinCode holds
 * the first entry of the new PIN. Every failure goes through handleError, and a logout error
 * dialog comes back through onErrorDialogSubmitClicked.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.FingerprintStatus
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType

import io.reactivex.Completable

class AuthenticationPresenter(
    private val authenticationDialogType: AuthenticationDialogType,
    private val authenticationInteractor: AuthenticationInteractor,
    private val userInteractor: UserInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val firebaseAnalytics: FirebaseAnalytics
) : BasePresenter<AuthenticationView>() {

    /**
     * Set to true only after UPDATE_PIN's authenticate step succeeds, and never reset here, so
     * every later submit is treated as a new PIN entry.
     */
    private var isAuthenticated = false
    /**
     * Null means the next setPinCode call is the first entry. It is reset to null only by the
     * success callbacks, so after a failed confirmation it still holds the first entry, and the
     * next submit is again treated as the confirmation.
     */
    private var confirmPinCode: String? = null

    fun onResumed() {
        if (authenticationDialogType == AuthenticationDialogType.AUTHENTICATE) {
            connect(
                authenticationInteractor.checkFingerprintAvailability()
                    .subscribe({
                        // Only ENABLED starts the fingerprint prompt. Other statuses leave the
                        // user on PIN entry, and this runs only for AUTHENTICATE dialogs.
                        when (it) {
                            FingerprintStatus.ENABLED -> viewState.startAuthentication()
                            else -> Unit
                        }
                    }, {
                        handleError(it)
                    })
            )
        }
    }

    fun onCancelClicked() {
        viewState.onAuthenticationCancel()
    }

    /**
     * Shows the message returned by the interactor rather than a fixed string.
     */
    fun onForgotClicked() {
        connect(
            authenticationInteractor.forgetPinCode()
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doAfterTerminate { viewState.showFullScreenProgress(false) }
                .subscribe({ retrievedForgetPinCode ->
                    viewState.showMessage(retrievedForgetPinCode.message)
                }, {
                    handleError(it)
                })
        )
    }

    /**
     * The code is nullable because a fingerprint success may arrive without one. Every branch
     * except AUTHENTICATE and the first UPDATE_PIN step uses code!!, so a null code throws
     * NullPointerException there.
     */
    fun onAuthenticationSubmit(code: String?, isSuccessfulFingerprint: Boolean) {
        when (authenticationDialogType) {
            AuthenticationDialogType.AUTHENTICATE -> authenticate(code,
                isSuccessfulFingerprint) {
                firebaseAnalytics.logEvent("authenticated_by_pin", null)
                viewState.onAuthenticationSubmit(authenticationDialogType)
            }
            AuthenticationDialogType.REMOVE_PIN -> {
                connect(
                    userInteractor.removePinCode(code!!)
                        .doOnSubscribe { viewState.showFullScreenProgress(true) }
                        .doAfterTerminate {
                            viewState.showFullScreenProgress(false)
                            viewState.clearPinCodeField()
                        }
                        .subscribe({
                            viewState.onAuthenticationSubmit(authenticationDialogType)
                        }, {
                            handleError(it)
                        })
                )
            }
            AuthenticationDialogType.UPDATE_PIN -> {
                // Example for UPDATE_PIN: the first submit of the old PIN authenticates, and the
                // title changes to "enter new pin". Submitting "1234" stores it in confirmPinCode.
                // Submitting "1234" again calls setPinCode("1234", "1234"), and on success the
                // dialog is closed through onAuthenticationSubmit.
                if (isAuthenticated) {
                    setPinCode(code!!) {
                        confirmPinCode = null
                        viewState.onAuthenticationSubmit(authenticationDialogType)
                    }
                } else {
                    authenticate(code, isSuccessfulFingerprint) {
                        isAuthenticated = true
                        viewState.setTitle(resourceManager.getString(R.string.enter_new_pin))
                    }
                }
            }
            // Uses the same two-step flow as UPDATE_PIN, but with no authentication first.
            AuthenticationDialogType.SET_PIN -> setPinCode(code!!) {
                confirmPinCode = null
                viewState.onAuthenticationSubmit(authenticationDialogType)
            }
            // Both fingerprint types pass the entered PIN to the interactor with the target
            // enabled flag.
            AuthenticationDialogType.SET_FINGERPRINT -> this.setFingerprintEnabled(true, code!!)
            AuthenticationDialogType.REMOVE_FINGERPRINT -> this.setFingerprintEnabled(false, code!!)
        }
    }

    /**
     * Runs callback only when authentication completes. Progress is hidden and the PIN field is
     * cleared on either outcome.
     */
    private fun authenticate(code: String?, isSuccessfulFingerprint: Boolean, callback: () -> Unit) {
        connect(
            authenticationInteractor.authenticate(code, isSuccessfulFingerprint)
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doAfterTerminate {
                    viewState.showFullScreenProgress(false)
                    viewState.clearPinCodeField()
                }
                // Re-check fingerprint availability before passing the original error on
                .onErrorResumeNext { error ->
                    authenticationInteractor.checkFingerprintAvailability()
                        .flatMapCompletable { Completable.error(error) }
                }
                .subscribe({ callback.invoke() }, {
                    handleError(it)
                })
        )
    }

    /**
     * Note that the interactor takes the PIN first and the flag second, the reverse of this
     * method's parameter order.
     */
    private fun setFingerprintEnabled(enabled: Boolean, pinCode: String) {
        connect(
            userInteractor.setFingerprintEnabled(pinCode, enabled)
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doAfterTerminate { viewState.showFullScreenProgress(false) }
                .subscribe({
                    viewState.onAuthenticationSubmit(authenticationDialogType)
                }, {
                    handleError(it)
                })
        )
    }

    private fun setPinCode(code: String, callback: () -> Unit) {
        // This is the first entry. It waits on setPinCodeDelay(150L) before storing the code,
        // changing the title and clearing the field, and it does not show progress.
        if (confirmPinCode == null) {
            // First entry: remember it and ask the user to confirm the PIN
            connect(
                userInteractor.setPinCodeDelay(150L)
                    .subscribe({
                        confirmPinCode = code
                        viewState.setTitle(resourceManager.getString(R.string.confirm_pin))
                        viewState.clearPinCodeField()
                    }, {
                        handleError(it)
                    })
            )
        } else {
            // This is the confirmation. It passes the stored first entry and the new code
            // together, and the interactor decides whether they match.
            connect(
                userInteractor.setPinCode(confirmPinCode!!, code)
                    .doOnSubscribe { viewState.showFullScreenProgress(true) }
                    .doOnError {
                        // The field is cleared only on failure, so the user can retype the
                        // confirmation. On success, callback takes over.
                        viewState.clearPinCodeField()
                    }
                    .doAfterTerminate { viewState.showFullScreenProgress(false) }
                    .subscribe({ callback.invoke() }, {
                        handleError(it)
                    })
            )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Chooses the first title for each type. Only SET_PIN also hides the forget button.
        when (authenticationDialogType) {
            AuthenticationDialogType.AUTHENTICATE -> viewState.setTitle(
                resourceManager.getString(
                    R.string.enter_pin
                )
            )
            AuthenticationDialogType.REMOVE_PIN -> viewState.setTitle(
                resourceManager.getString(
                    R.string.enter_pin
                )
            )
            AuthenticationDialogType.UPDATE_PIN -> viewState.setTitle(
                resourceManager.getString(
                    R.string.enter_current_pin
                )
            )
            AuthenticationDialogType.SET_PIN -> {
                viewState.setTitle(resourceManager.getString(R.string.set_new_pin))
                viewState.showForgetButton(false)
            }
            AuthenticationDialogType.SET_FINGERPRINT -> viewState.setTitle(
                resourceManager.getString(
                    R.string.enter_pin
                )
            )
            AuthenticationDialogType.REMOVE_FINGERPRINT -> viewState.setTitle(
                resourceManager.getString(
                    R.string.enter_pin
                )
            )
        }
    }

    fun onErrorDialogSubmitClicked(dialogTag: String, payload: Bundle?) {
        when (dialogTag) {
            // Only the logout dialog tag triggers an action. Any other tag is ignored.
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
                errorHandler.logout()
            }
        }
    }

    /**
     * errorHandler decides whether the error is shown as a message or as a dialog with a tag and
     * message.
     */
    private fun handleError(error: Throwable) {
        errorHandler.proceed(error, { viewState.showMessage(it) }, { tag, message ->
            viewState.showErrorDialog(
                tag,
                message
            )
        })
    }
}
