package com.zenratec.antisocial_personal.presentation.auth.choosegender

import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizardStep
import com.zenratec.antisocial_personal.presentation.global.BasePresenter

class AuthChooseGenderPresenter constructor(private val authWizard: AuthWizard) : BasePresenter<AuthChooseGenderView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null gender leaves Next disabled and skips setGender, so the view only gets a gender
        // that was actually chosen.
        with(authWizard.gender) {
            viewState.setNextEnabled(this != null)
            this?.let(viewState::setGender)
        }
    }

    /**
     * Back and Next both pass CHOOSE_GENDER, naming this screen as the step being left.
     */
    fun onNextPressed() = authWizard.moveNext(AuthWizardStep.CHOOSE_GENDER)

    fun onBackPressed() = authWizard.moveBack(AuthWizardStep.CHOOSE_GENDER)

    /**
     * The choice is stored in the wizard first, so a later first attach can restore it from there.
     */
    fun onGenderSelected(gender: Gender) {
        authWizard.gender = gender
        viewState.run {
            setNextEnabled(true)
            setGender(gender)
        }
    }
}
