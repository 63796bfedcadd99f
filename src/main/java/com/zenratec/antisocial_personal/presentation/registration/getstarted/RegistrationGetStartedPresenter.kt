/*
 * Forwards the get-started screen's back and next presses to the shared registration wizard. Each
 * call names GET_STARTED as the current step, and the wizard chooses where to go from there.
 */
package com.zenratec.antisocial_personal.presentation.registration.getstarted

import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizardStep

class RegistrationGetStartedPresenter(
    private val registrationWizard: RegistrationWizard
) : BasePresenter<RegistrationGetStartedView>() {

    fun onBackPressed() {
        registrationWizard.moveBack(RegistrationWizardStep.GET_STARTED)
    }

    fun onNextPressed() {
        registrationWizard.moveNext(RegistrationWizardStep.GET_STARTED)
    }

}
