/*
 * Drives a report dialog: it checks name, email and feedback on submit, sends them through the
 * user interactor, and maps the outcome onto ReportView. While a send runs, full-screen progress
 * is shown, and doFinally hides it again; on success the dialog closes with the returned answer.
 * On failure, the three fields are packed into a Bundle tagged with an operation key and handed to
 * the error dialog, so onErrorDialogSubmitClicked can read them back and repeat the same send. The
 * logout dialog id is handled before any bundle is read.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

class ReportPresenter(
        private val resourceManager: ResourceManager,
        private val userInteractor: UserInteractor,
        private val errorHandler: ErrorHandler
) : BasePresenter<ReportView>() {

    /**
     * The error path in sendReport writes these Bundle keys and the retry path in
     * onErrorDialogSubmitClicked reads them, so both must use the same constants or a retry finds
     * no data.
     */
    companion object {
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_DATA_FEEDBACK = "key data feedback"
        private const val KEY_DATA_EMAIL = "key data email"
        private const val KEY_DATA_NAME = "key data name"

        private const val KEY_OPERATION_SEND_REPORT = "key operation get timer"
    }

    /**
     * Errors the handler reports as plain text go to showMessage; errors it turns into a dialog
     * get an id and carry the bundle, so the retry can rebuild the request.
     */
    private fun handleError(throwable: Throwable, data: Bundle) {
        errorHandler.proceed(throwable, { message -> viewState.showMessage(message) }, { id, message ->
            viewState.showErrorDialog(id, message, data)
        })
    }

    private fun sendReport(name: String, email: String, feedback: String) {
        // Progress turns on at subscribe and off in doFinally, so it is hidden after both success
        // and failure.
        userInteractor.sendReport(name, email, feedback)
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doFinally { viewState.showFullScreenProgress(false) }
                .subscribe({ viewState.closeDialog(it) }, {
                    // The request data goes with the error so the error dialog can resend it
                    handleError(it, Bundle().apply {
                        putString(KEY_DATA_OPERATION, KEY_OPERATION_SEND_REPORT)
                        putString(KEY_DATA_NAME, name)
                        putString(KEY_DATA_EMAIL, email)
                        putString(KEY_DATA_FEEDBACK, feedback)
                    })
                })
                .connect()
    }

    /**
     * The logout dialog needs no bundle, but every other id does, and a null bundle throws. An
     * operation value other than the send-report key is silently ignored.
     */
    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> {
                if (data == null) throw NullPointerException("Data must be not null.")
                when (data.getString(KEY_DATA_OPERATION)) {
                    KEY_OPERATION_SEND_REPORT -> {
                        val name = data.getString(KEY_DATA_NAME)
                        val email = data.getString(KEY_DATA_EMAIL)
                        val feedback = data.getString(KEY_DATA_FEEDBACK)

                        // A bundle missing any field is rejected rather than sent as a partial
                        // report.
                        if (name.isNullOrEmpty() || email.isNullOrEmpty() || feedback.isNullOrEmpty()) {
                            throw IllegalArgumentException("Report dialog data contains empty fields.")
                        }

                        sendReport(name, email, feedback)
                    }
                }
            }
        }
    }

    /**
     * Closing with null tells the view that no report answer was produced.
     */
    fun onCancelClicked() {
        viewState.closeDialog(null)
    }

    /**
     * Each empty field gets the same required-field message and filled fields get null; e.g. name
     * "A" with empty email and feedback sets errors on email and feedback only, and nothing is
     * sent.
     */
    fun onSubmitClicked(name: String, email: String, feedback: String) {
        if (name.isEmpty() || email.isEmpty() || feedback.isEmpty()) {
            val errorMessage = resourceManager.getString(R.string.field_required)
            viewState.showErrors(
                    if (name.isEmpty()) errorMessage else null,
                    if (email.isEmpty()) errorMessage else null,
                    if (feedback.isEmpty()) errorMessage else null
            )
        } else {
            sendReport(name, email, feedback)
        }
    }

}
