/*
 * Presenter for the get-started step of the auth wizard; it keeps no state and passes next and
 * back presses to AuthWizard, tagged with the GET_STARTED step.
 */
package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizardStep
import com.zenratec.antisocial_personal.presentation.global.BasePresenter

class AuthGetStartedPresenter constructor(private val authWizard: AuthWizard) : BasePresenter<AuthGetStartedView>() {

    fun onNextPressed() = authWizard.moveNext(AuthWizardStep.GET_STARTED)

    fun onBackPressed() = authWizard.moveBack(AuthWizardStep.GET_STARTED)
}
