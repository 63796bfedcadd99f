/*
 * Presenter for the gender step of the registration wizard. The chosen gender is stored on
 * RegistrationWizard, not in the presenter. Next is enabled only once a gender exists.
 */
package com.zenratec.antisocial_personal.presentation.registration.choosegender

import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizardStep

class RegistrationChooseGenderPresenter constructor(private val registrationWizard: RegistrationWizard) : BasePresenter<RegistrationChooseGenderView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A gender the wizard already holds is shown again on first attach; a null gender disables
        // next and skips setGender.
        with(registrationWizard.gender) {
            viewState.setNextEnabled(this != null)
            this?.let(viewState::setGender)
        }
    }

    fun onNextPressed() = registrationWizard.moveNext(RegistrationWizardStep.CHOOSE_GENDER)

    fun onBackPressed() = registrationWizard.moveBack(RegistrationWizardStep.CHOOSE_GENDER)

    fun onGenderSelected(gender: Gender) {
        registrationWizard.gender = gender
        viewState.run {
            setNextEnabled(true)
            setGender(gender)
        }
    }
}
