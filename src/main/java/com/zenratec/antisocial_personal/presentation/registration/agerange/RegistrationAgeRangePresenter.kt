/*
 * Drives the age-range step of the registration wizard. The chosen range is kept in the shared
 * RegistrationWizard, so returning to this step restores the selection. Navigation is handed back
 * to the wizard, tagged with this step's id.
 */
package com.zenratec.antisocial_personal.presentation.registration.agerange

import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizardStep

class RegistrationAgeRangePresenter(private val registrationWizard: RegistrationWizard) :
    BasePresenter<RegistrationAgeRangeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Any gender other than MALE, including none chosen, gets the other button set.
        viewState.setAgeButtons(registrationWizard.gender == Gender.MALE)

        val ageRange = registrationWizard.ageRange
        viewState.setNextEnabled(ageRange != null)
        ageRange?.let {
            viewState.selectButton(it, null)
        }
    }

    fun onAgeRangeSelected(ageRange: Int) {
        viewState.setNextEnabled(true)
        // The previous range is passed before it is overwritten, so the view can clear it. Going
        // from 2 to 4 calls selectButton(4, 2).
        viewState.selectButton(ageRange, registrationWizard.ageRange)
        registrationWizard.ageRange = ageRange
    }

    fun onNextPressed() {
        registrationWizard.moveNext(RegistrationWizardStep.AGE_RANGE)
    }

    fun onBackPressed() {
        registrationWizard.moveBack(RegistrationWizardStep.AGE_RANGE)
    }
}
