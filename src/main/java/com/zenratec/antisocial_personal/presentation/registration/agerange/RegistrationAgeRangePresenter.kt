package com.zenratec.antisocial_personal.presentation.auth.agerange

import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizardStep
import com.zenratec.antisocial_personal.presentation.global.BasePresenter

class AuthAgeRangePresenter(private val authWizard: AuthWizard) :
    BasePresenter<AuthAgeRangeView>() {

    /**
     * Restores the wizard's earlier answers, so returning to this step shows the previous choice.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setAgeButtons(authWizard.gender == Gender.MALE)

        val ageRange = authWizard.ageRange
        // Next stays disabled until an age range exists.
        viewState.setNextEnabled(ageRange != null)
        ageRange?.let {
            // Nothing was highlighted before, so no old index is passed.
            viewState.selectButton(it, null)
        }
    }

    fun onAgeRangeSelected(ageRange: Int) {
        viewState.setNextEnabled(true)
        // The previous range is read before the wizard is overwritten, so the view can deselect
        // the old button.
        viewState.selectButton(ageRange, authWizard.ageRange)
        authWizard.ageRange = ageRange
    }

    fun onNextPressed() {
        authWizard.moveNext(AuthWizardStep.AGE_RANGE)
    }

    fun onBackPressed() {
        authWizard.moveBack(AuthWizardStep.AGE_RANGE)
    }
}
