/*
 * Runs registration as a step state machine that moves a FlowRouter through GET_STARTED,
 * USAGE_ACCESS, CHOOSE_GENDER, AGE_RANGE and HELP, then into the main flow. Each screen calls
 * moveNext or moveBack with its own step, and nothing happens unless that matches the current
 * step, so duplicate or stale presses are dropped. The wizard also holds the gender and age
 * answers, and saveState/restoreState carry the step and answers through a Bundle.
 */
package com.zenratec.antisocial_personal.presentation.registration.wizard

import android.os.Bundle

import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.extensions.getNullableInt
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.model.system.FlowRouter

class RegistrationWizard(private val router: FlowRouter) {

    companion object {

        private const val KEY_STEP = "auth wizard step"
        private const val KEY_GENDER = "auth wizard gender"
        private const val KEY_AGE = "auth wizard age"

    }

    /**
     * Current step. NONE means no registration screen is active, either before the start or after
     * finishing.
     */
    private var step = RegistrationWizardStep.NONE

    var gender: Gender? = null
    var ageRange: Int? = null

    /**
     * Both answers must be set before this is called, or the !! throws a NullPointerException.
     */
    fun createWizardData() = gender!! to ageRange!!

    fun startWizard() {
        // Resetting first lets the guard in moveNext pass even mid-flow, so GET_STARTED is shown
        // as a new root.
        step = RegistrationWizardStep.NONE
        moveNext(step)
    }

    fun moveNext(from: RegistrationWizardStep) {
        if (from != step) return
        when (step) {
            RegistrationWizardStep.NONE -> {
                step = RegistrationWizardStep.GET_STARTED
                router.newRootScreen(Screens.GetStarted)
            }
            RegistrationWizardStep.GET_STARTED -> {
                step = RegistrationWizardStep.USAGE_ACCESS
                router.navigateTo(Screens.UsageAccess)
            }
            RegistrationWizardStep.USAGE_ACCESS -> {
                step = RegistrationWizardStep.CHOOSE_GENDER
                router.navigateTo(Screens.ChooseGender)
            }
            RegistrationWizardStep.CHOOSE_GENDER -> {
                step = RegistrationWizardStep.AGE_RANGE
                router.navigateTo(Screens.AgeRange)
            }
            RegistrationWizardStep.AGE_RANGE -> {
                step = RegistrationWizardStep.HELP
                router.navigateTo(Screens.Help)
            }
            RegistrationWizardStep.HELP -> {
                // Finishing returns to NONE, but the gender and age answers are kept.
                step = RegistrationWizardStep.NONE
                router.newRootFlow(Screens.AntiSocialFlow())
            }
        }
    }

    fun moveBack(from: RegistrationWizardStep) {
        if (from != step) return
        when (step) {
            // With no active step, back just exits the flow and the step stays NONE.
            RegistrationWizardStep.NONE -> {
                router.exit()
            }
            RegistrationWizardStep.GET_STARTED -> {
                step = RegistrationWizardStep.NONE
                router.exit()
            }
            RegistrationWizardStep.USAGE_ACCESS -> {
                step = RegistrationWizardStep.GET_STARTED
                router.backTo(Screens.GetStarted)
            }
            RegistrationWizardStep.CHOOSE_GENDER -> {
                step = RegistrationWizardStep.USAGE_ACCESS
                router.backTo(Screens.UsageAccess)
            }
            RegistrationWizardStep.AGE_RANGE -> {
                step = RegistrationWizardStep.CHOOSE_GENDER
                router.backTo(Screens.ChooseGender)
            }
            RegistrationWizardStep.HELP -> {
                step = RegistrationWizardStep.AGE_RANGE
                router.backTo(Screens.AgeRange)
            }
        }
    }

    fun saveState(outState: Bundle) {
        // restoreState reads this back with getInt and indexes values(), so the stored value must
        // be the ordinal.
        outState.putEnum(KEY_STEP, step)
        // Answers are saved only while a step is active.
        if (step != RegistrationWizardStep.NONE) {
            gender?.let { outState.putEnum(KEY_GENDER, it) }
            ageRange?.let { outState.putInt(KEY_AGE, it) }
        }
    }

    fun restoreState(savedInstanceState: Bundle) {
        // A Bundle without KEY_STEP makes the !! throw, so only a Bundle written by saveState
        // should be passed in.
        step = savedInstanceState.takeIf { it.containsKey(KEY_STEP) }?.let {
            RegistrationWizardStep.values()[it.getInt(KEY_STEP)]
        }!!
        if (step != RegistrationWizardStep.NONE) {
            gender = savedInstanceState.takeIf { it.containsKey(KEY_GENDER) }?.let {
                Gender.values()[it.getInt(KEY_GENDER)]
            }
            ageRange = savedInstanceState.getNullableInt(KEY_AGE)
        }
    }
}
