/*
 * Presenter for the help step of the auth wizard. On next, or on a retry from an error dialog, it
 * sends the wizard's gender and age through AuthInteractor and shows full-screen progress while
 * the call runs. On completion it moves the wizard past HELP. Errors are passed to ErrorHandler,
 * whose callback shows an error dialog with an id and message.
 */
package com.zenratec.antisocial_personal.presentation.auth.help

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import com.zenratec.antisocial_personal.model.interactor.auth.AuthInteractor
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizardStep
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

class AuthHelpPresenter constructor(private val authInteractor: AuthInteractor,
                                    private val authWizard: AuthWizard,
                                    private val errorHandler: ErrorHandler) : BasePresenter<AuthHelpView>() {

    fun nextPressed() = loginToServer()

    fun onErrorDialogClicked(dialogId: String) {
        // Every id except the logout dialog's triggers a retry, so an unknown id also resends the
        // wizard data.
        when (dialogId) {
            "authorization and logout dialog" -> errorHandler.logout(true)
            else -> loginToServer()
        }
    }

    private fun loginToServer() {
        val (gender, age) = authWizard.createWizardData()
        // doOnTerminate runs before onComplete or onError reach the subscriber, so the progress is
        // already hidden when the wizard moves on or the error dialog opens.
        val request = authInteractor.sendWizardData(gender, age)
                .doOnSubscribe(Consumer<Disposable> { viewState.showFullScreenProgress(true) })
                // lifecycle hooks: only the terminate hook hides the progress
                .doOnTerminate(
                        Action { viewState.showFullScreenProgress(false) }
                )
                .subscribe(
                        Action {
                            authWizard.moveNext(AuthWizardStep.HELP)
                        },
                        Consumer<Throwable> { throwable ->
                            errorHandler.proceed(throwable) { id, message ->
                                viewState.showErrorDialog(id, message)
                            }
                        }
                )

        connect(request)
    }

    fun onBackPressed() = authWizard.moveBack(AuthWizardStep.HELP)

}
