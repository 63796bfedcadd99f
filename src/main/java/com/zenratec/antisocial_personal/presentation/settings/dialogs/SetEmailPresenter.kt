/*
 * Runs a dialog that sets, confirms or changes the user's email, depending on the dialog type. On
 * first attach it picks title, description and hint strings for that type and fills the
 * description with the account's current email. Submitting checks the address locally, sends it
 * through updateUserEmail with full-screen progress, and closes the dialog with true on success;
 * cancel closes it with false. A failed send stores the email in a Bundle, so the error dialog's
 * submit can resend it through the same checks.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import android.util.Patterns
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialogType
import io.reactivex.plugins.RxJavaPlugins

class SetEmailPresenter(
        private val dialogType: SetEmailDialogType,
        private val userInteractor: UserInteractor,
        private val resourceManager: ResourceManager,
        private val errorHandler: ErrorHandler
) : BasePresenter<SetEmailView>() {

    /**
     * sendEmail writes these keys on failure, and onErrorDialogSubmitClicked reads them back to
     * retry.
     */
    companion object {
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_DATA_EMAIL = "key data email"

        private const val KEY_OPERATION_SEND_EMAIL = "key send email"
    }

    /**
     * Errors the handler reports as plain text appear as the input field's error through setError
     * rather than as a separate message; errors shown as a dialog carry the bundle for the retry.
     */
    private fun handleError(throwable: Throwable, data: Bundle) {
        errorHandler.proceed(
                throwable,
                viewState::setError,
                { id, message -> viewState.showErrorDialog(id, message, data) },
                false
        )
    }

    private fun sendEmail(email: String) {
        if (email.isEmpty()) {
            viewState.setError(resourceManager.getString(R.string.field_required))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewState.setError(resourceManager.getString(R.string.email_incorrect))
        } else {
            userInteractor.updateUserEmail(email)
                    .doOnSubscribe { viewState.showFullScreenProgress(true) }
                    .doFinally { viewState.showFullScreenProgress(false) }
                    .subscribe({
                        // True tells the view the email was updated, in contrast to the false that
                        // onCancelClicked sends.
                        viewState.closeDialog(true)
                    }, {
                        // The request data goes with the error so the error dialog can resend it
                        handleError(it, Bundle().apply {
                            putString(KEY_DATA_OPERATION, KEY_OPERATION_SEND_EMAIL)
                            putString(KEY_DATA_EMAIL, email)
                        })
                    })
                    .connect()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // These are declared without values because the exhaustive when below assigns all three in
        // every branch, which lets Kotlin accept their use afterwards.
        val titleResId: Int
        val descriptionResId: Int
        val hintResId: Int

        when (dialogType) {
            SetEmailDialogType.SET -> {
                titleResId = R.string.dialog_send_email_before_set_pin_title
                descriptionResId = R.string.dialog_send_email_before_set_pin_text
                hintResId = R.string.new_email
            }
            SetEmailDialogType.CONFIRM -> {
                titleResId = R.string.dialog_confirm_email_before_set_pin_title
                descriptionResId = R.string.dialog_confirm_email_before_set_pin_text
                hintResId = R.string.enter_new_email
            }
            SetEmailDialogType.CHANGE -> {
                titleResId = R.string.change_email
                descriptionResId = R.string.dialog_change_email_text
                hintResId = R.string.new_email
            }
        }
        // The description string serves as a format pattern, with the current account email as its
        // argument. Load errors go to RxJavaPlugins.onError, so no error UI appears in the dialog
        // if the account cannot be read.
        userInteractor.account
                .subscribe({
                    viewState.setInitInfo(
                            resourceManager.getString(titleResId),
                            String.format(resourceManager.getString(descriptionResId), it.user.email),
                            resourceManager.getString(hintResId)
                    )
                }, RxJavaPlugins::onError)
                .connect()
    }

    /**
     * A null bundle, or one with no operation key, throws, and an unknown operation is ignored.
     * The stored email goes back through sendEmail, so it is validated again before it is resent.
     */
    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> when (data?.getString(KEY_DATA_OPERATION)
                    ?: throw NullPointerException("You must provide data as Bundle")) {
                KEY_OPERATION_SEND_EMAIL -> {
                    val email = data.getString(KEY_DATA_EMAIL)
                            ?: throw IllegalArgumentException("You must provide not empty $KEY_DATA_EMAIL")
                    sendEmail(email)
                }
            }
        }
    }

    fun onCancelClicked() {
        viewState.closeDialog(false)
    }

    /**
     * All validation lives in sendEmail, so first attempts and retries share the same checks.
     */
    fun onSubmitClicked(email: String) {
        sendEmail(email)
    }

}
