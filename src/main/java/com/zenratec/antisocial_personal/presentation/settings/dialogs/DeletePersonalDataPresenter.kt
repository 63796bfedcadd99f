/*
 * Drives the delete-personal-data confirmation dialog. Cancel closes the dialog, and delete calls
 * the registration interactor. On success the navigation stack is replaced with the registration
 * flow. Errors go through ErrorHandler to an error dialog, whose submit button either logs out or
 * tries the deletion again.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import ru.terrakok.cicerone.Router

class DeletePersonalDataPresenter(
    private val router: Router,
    private val registrationInteractor: RegistrationInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<DeletePersonalDataView>() {

    /**
     * Progress is shown on subscribe and hidden in doFinally, so it turns off after success,
     * failure or disposal alike.
     */
    private fun deletePersonalData() {
        registrationInteractor.deletePersonalData()
                .doOnSubscribe {
                    viewState.showFullScreenProgress(true)
                }
                .doFinally {
                    viewState.showFullScreenProgress(false)
                }
                .subscribe({
                    router.newRootScreen(Screens.RegistrationFlow)
                }, {
                    handleError(it)
                })
                .connect()
    }

    private fun handleError(error: Throwable) {
        errorHandler.proceed(error) { errorId, errorMessage ->
            viewState.showErrorDialog(errorId, errorMessage, null)
        }
    }

    fun onCancelClicked() {
        viewState.closeDialog()
    }

    fun onDeleteClicked() {
        deletePersonalData()
    }

    /**
     * Any dialog id other than the logout key counts as a retry and runs the deletion again.
     */
    fun onErrorDialogSubmitClicked(dialogId: String) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> deletePersonalData()
        }
    }
}
