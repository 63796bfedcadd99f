package com.zenratec.antisocial_personal.presentation.auth.help

import a.b.b.b_2
import a.b.d.a_2
import a.b.d.d_2

import com.zenratec.antisocial_personal.model.interactor.auth.AuthInteractor
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizardStep
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

class AuthHelpPresenter constructor(private val authInteractor: AuthInteractor,
                                    private val authWizard: AuthWizard,
                                    private val errorHandler: ErrorHandler) : BasePresenter<AuthHelpView>() {

    fun nextPressed() = loginToServer()

    /**
     * Only the logout dialog id ends the session; clicking any other error dialog retries sending
     * the wizard data.
     */
    fun onErrorDialogClicked(dialogId: String) {
        when (dialogId) {
            "authorization and logout dialog" -> errorHandler.logout(true)
            else -> loginToServer()
        }
    }

    private fun loginToServer() {
        // Destructuring takes gender and then age, so the order must match sendWizardData's
        // parameters.
        val (gender, age) = authWizard.createWizardData()
        // The first hook shows the progress, and only the terminate hook hides it, so both success
        // and error leave it hidden.
        val request = authInteractor.sendWizardData(gender, age)
                .a(d_2<b_2> { viewState.showFullScreenProgress(true) })
                // lifecycle hooks: only the terminate hook hides the progress
                .a(
                        a.b.e.b.a_2.yw(),
                        a.b.e.b.a_2.yw(),
                        a.b.e.b.a_2.bra,
                        a_2 { viewState.showFullScreenProgress(false) },
                        a.b.e.b.a_2.bra,
                        a.b.e.b.a_2.bra
                )
                .a(
                        a_2 {
                            // The wizard advances only after the server accepts the data.
                            authWizard.moveNext(AuthWizardStep.HELP)
                        },
                        d_2<Throwable> { throwable ->
                            errorHandler.proceed(throwable) { id, message ->
                                viewState.showErrorDialog(id, message)
                            }
                        }
                )

        connect(request)
    }

    fun onBackPressed() = authWizard.moveBack(AuthWizardStep.HELP)

}
