/*
 * Runs a linear sign-up wizard by tracking the current AuthWizardStep and sending a Cicerone
 * router command for each transition. Screens call moveNext or moveBack with their own step, and
 * the shared step field both picks the target screen and makes calls from stale screens do
 * nothing. On API 21 and above a usage-access screen sits between get-started and gender choice,
 * and it is skipped in both directions below that. The step and answers survive through a Bundle
 * via saveState and restoreState.
 */
package com.zenratec.antisocial_personal.presentation.auth.wizard

import android.os.Build
import android.os.Bundle

import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.Gender
import com.zenratec.antisocial_personal.extensions.getNullableInt
import com.zenratec.antisocial_personal.extensions.putEnum

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class AuthWizard @Inject constructor(
        private val router: Router
) {
    companion object {
        /**
         * Bundle keys shared by saveState and restoreState, so changing one stops older saved
         * bundles from restoring.
         */
        private const val KEY_STEP = "auth wizard step"
        private const val KEY_GENDER = "auth wizard gender"
        private const val KEY_AGE = "auth wizard age"
    }

    /**
     * NONE means no wizard is in progress, and it also decides whether the answers are saved or
     * restored.
     */
    private var step = AuthWizardStep.NONE
    /**
     * startWizard does not clear this or ageRange, so answers from an earlier run stay until they
     * are overwritten.
     */
    var gender: Gender? = null
    var ageRange: Int? = null


    fun startWizard() {
        // Forcing NONE first lets the following moveNext pass its from check even mid-wizard, so
        // the wizard always ends up on GetStarted as a new root.
        step = AuthWizardStep.NONE
        moveNext(AuthWizardStep.NONE)
    }

    fun restoreState(savedInstanceState: Bundle) {
        // Throws if KEY_STEP is missing, and the stored int is used as an index into values(), so
        // an out-of-range value throws too.
        step = (if (savedInstanceState.containsKey(KEY_STEP)) {
            AuthWizardStep.values()[savedInstanceState.getInt(KEY_STEP)]
        } else null)!!

        // At NONE the answers are not read, which matches saveState writing none in that case.
        if (step == AuthWizardStep.NONE) return
        gender = if (savedInstanceState.containsKey(KEY_GENDER))
            Gender.values()[savedInstanceState.getInt(KEY_GENDER)]
        else null

        ageRange = savedInstanceState.getNullableInt(KEY_AGE)
    }

    // Only advances when the caller is the screen of the current step
    fun moveNext(from: AuthWizardStep) {
        if (from != step) return
        when (step) {
            AuthWizardStep.NONE -> {
                step = AuthWizardStep.GET_STARTED
                router.newRootScreen(Screens.GetStarted)
            }
            AuthWizardStep.GET_STARTED -> {
                // On API 21 and above the order is GET_STARTED, USAGE_ACCESS, CHOOSE_GENDER, while
                // on API 19 it jumps straight from GET_STARTED to CHOOSE_GENDER.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    step = AuthWizardStep.USAGE_ACCESS
                    router.replaceScreen(Screens.UsageAccess)
                } else {
                    step = AuthWizardStep.CHOOSE_GENDER
                    router.replaceScreen(Screens.ChooseGender)
                }
            }
            AuthWizardStep.USAGE_ACCESS -> {
                step = AuthWizardStep.CHOOSE_GENDER
                router.replaceScreen(Screens.ChooseGender)
            }
            AuthWizardStep.CHOOSE_GENDER -> {
                step = AuthWizardStep.AGE_RANGE
                router.replaceScreen(Screens.AgeRange)
            }
            AuthWizardStep.AGE_RANGE -> {
                step = AuthWizardStep.HELP
                router.replaceScreen(Screens.Help)
            }
            AuthWizardStep.HELP -> {
                // Resetting to NONE makes later calls with HELP do nothing and lets startWizard
                // run again.
                step = AuthWizardStep.NONE
                router.replaceScreen(Screens.AntiSocialFlow)
            }
        }
    }

    fun moveBack(from: AuthWizardStep) {
        if (from != step) return
        when (step) {
            AuthWizardStep.NONE -> {
                router.exit()
            }
            AuthWizardStep.GET_STARTED -> {
                step = AuthWizardStep.NONE
                router.exit()
            }
            AuthWizardStep.USAGE_ACCESS -> {
                step = AuthWizardStep.GET_STARTED
                router.backTo(Screens.GetStarted)
            }
            AuthWizardStep.CHOOSE_GENDER -> {
                // Mirrors the SDK branch in moveNext, so back lands on the screen that was
                // actually shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    step = AuthWizardStep.USAGE_ACCESS
                    router.backTo(Screens.UsageAccess)
                } else {
                    step = AuthWizardStep.GET_STARTED
                    router.backTo(Screens.GetStarted)
                }
            }
            AuthWizardStep.AGE_RANGE -> {
                step = AuthWizardStep.CHOOSE_GENDER
                router.backTo(Screens.ChooseGender)
            }
            AuthWizardStep.HELP -> {
                step = AuthWizardStep.AGE_RANGE
                router.backTo(Screens.AgeRange)
            }
        }
    }

    /**
     * The step is always written, but the answers are written only when the step is not NONE and
     * they are non-null, so restoreState reads missing keys as null.
     */
    fun saveState(outState: Bundle) {
        outState.putEnum(KEY_STEP, step)
        if (step == AuthWizardStep.NONE) return
        gender?.let {
            outState.putEnum(KEY_GENDER, it)
        }
        ageRange?.let {
            outState.putInt(KEY_AGE, it)
        }
    }

    fun createWizardData(): Pair<Gender, Int> {
        // Throws unless gender and ageRange were set, or both values were restored.
        return Pair(gender!!, ageRange!!)
    }
}
