/*
 * Runs the group-code dialog. On first attach it loads the account and shows the user's current
 * group code; the user can then send a new code or clear it through UserInteractor. Before any
 * request, a sent code is checked locally for emptiness and a minimum length. Both requests show
 * full-screen progress and, on success, close the dialog with refresh set to true. On failure, the
 * operation (and, for sends, the code) is packed into a Bundle that travels with the error dialog,
 * so submit can repeat that exact operation.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import io.reactivex.internal.functions.Functions

class GroupCodePresenter(
        private val userInteractor: UserInteractor,
        private val resourceManager: ResourceManager,
        private val errorHandler: ErrorHandler
) : BasePresenter<GroupCodeView>() {

    companion object {
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_DATA_GROUP_CODE = "key data group code"
        private const val KEY_OPERATION_SEND_CODE = "key delete send code"
        private const val KEY_OPERATION_DELETE_CODE = "key delete code"
        /**
         * Codes shorter than this are rejected without a request; a length of 8 or more is sent.
         */
        private const val MIN_CODE_LENGTH = 8
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, not on every reattach. Errors from the account stream go to
        // RxJava's default error consumer rather than to the view.
        userInteractor.account
                .subscribe ({
                    viewState.setGroupCode(it.user.userGroup)
                }, Functions.ERROR_CONSUMER)
                .connect()
    }

    fun onCancelClicked() {
        viewState.closeDialog(false)
    }

    fun onSendClicked(code: String) {
        sendCode(code)
    }

    fun onClearClicked() {
        deleteCode()
    }

    private fun sendCode(code: String) {
        // Example: an empty field gives the required-field error. "abc" has length 3, which falls
        // inside 1 until 8 (1 to 7), so it gives the incorrect-code error. An 8-character code is
        // sent.
        when {
            code.isEmpty() -> viewState.setError(resourceManager.getString(R.string.field_required))
            code.length in 1 until MIN_CODE_LENGTH -> viewState.setError(resourceManager.getString(R.string.group_code_incorrect))
            else -> {
                userInteractor.setGroupCode(code)
                        .doOnSubscribe {
                            viewState.showFullScreenProgress(true)
                        }
                        .doFinally {
                            viewState.showFullScreenProgress(false)
                        }
                        .subscribe({
                            viewState.closeDialog(true)
                        }, {
                            val bundle = Bundle().apply {
                                putString(KEY_DATA_OPERATION, KEY_OPERATION_SEND_CODE)
                                putString(KEY_DATA_GROUP_CODE, code)
                            }
                            handleError(it, bundle)
                        })
                        .connect()
            }
        }
    }

    private fun deleteCode() {
        userInteractor.deleteGroupCode()
                .doOnSubscribe {
                    viewState.showFullScreenProgress(true)
                }
                .doFinally {
                    viewState.showFullScreenProgress(false)
                }
                .subscribe({
                    viewState.closeDialog(true)
                }, {
                    val bundle = Bundle().apply {
                        putString(KEY_DATA_OPERATION, KEY_OPERATION_DELETE_CODE)
                    }
                    handleError(it, bundle)
                })
                .connect()
    }

    private fun handleError(error: Throwable, data: Bundle?) {
        // One callback puts a message on the input field through setError. The other shows an
        // error dialog carrying the operation Bundle, so that a retry can be rebuilt.
        errorHandler.proceed(error, {
            viewState.setError(it)
        }, { errorId, errorMessage ->
            viewState.showErrorDialog(errorId, errorMessage, data)
        }, true)
    }

    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> {
                // Non-logout ids are treated as retries and need the Bundle built in sendCode or
                // deleteCode. A missing Bundle or operation key throws, and an unknown operation
                // does nothing.
                data ?: throw NullPointerException("You must provide data as Bundle")
                val operation = data.getString(KEY_DATA_OPERATION) ?: throw NullPointerException("You must provide data as Bundle")
                when (operation) {
                    KEY_OPERATION_DELETE_CODE -> deleteCode()
                    KEY_OPERATION_SEND_CODE -> {
                        val code = data.getString(KEY_DATA_GROUP_CODE) ?: throw IllegalArgumentException("You must provide not empty $KEY_DATA_GROUP_CODE")
                        sendCode(code)
                    }
                }
            }
        }
    }
}
