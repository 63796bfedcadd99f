/*
 * View state for RegistrationChooseGenderView. Each setter becomes a command that viewCommands
 * records before applying it to attached views, so views that attach later still receive it. Both
 * commands use AddToEndSingleStrategy, so the queue holds at most one of each type, the latest.
 */
package com.zenratec.antisocial_personal.presentation.registration.choosegender

import com.zenratec.antisocial_personal.entities.Gender
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `RegistrationChooseGenderView$$State` : MvpViewState<RegistrationChooseGenderView>(), RegistrationChooseGenderView {

    /**
     * The command reaches viewCommands.beforeApply even with no view attached; afterApply runs only
     * after attached views were updated.
     */
    override fun setNextEnabled(enabled: Boolean) {
        val command = SetNextEnabledCommand(enabled)
        viewCommands.beforeApply(command)

        // With no views the method returns early, so viewCommands.afterApply is skipped.
        if (views == null || views.isEmpty()) {
            return
        }

        for (v in views) {
            v.setNextEnabled(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun setGender(gender: Gender) {
        val command = SetGenderCommand(gender)
        // Since setGender is recorded even with no view attached, a gender set before attach still
        // reaches the view.
        viewCommands.beforeApply(command)

        // As in setNextEnabled, afterApply runs only when at least one view received the command.
        if (views == null || views.isEmpty()) {
            return
        }

        for (v in views) {
            v.setGender(gender)
        }

        viewCommands.afterApply(command)
    }

    /**
     * After setNextEnabled(false) and then true, only the true command stays queued for replay.
     */
    inner class SetNextEnabledCommand constructor(val enabled: Boolean) : ViewCommand<RegistrationChooseGenderView>("setNextEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegistrationChooseGenderView) {
            mvpView.setNextEnabled(enabled)
        }
    }


    inner class SetGenderCommand constructor(val gender: Gender) : ViewCommand<RegistrationChooseGenderView>("setGender", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegistrationChooseGenderView) {
            mvpView.setGender(gender)
        }
    }

}
