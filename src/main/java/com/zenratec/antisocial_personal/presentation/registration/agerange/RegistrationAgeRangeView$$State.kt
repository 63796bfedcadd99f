/*
 * Serves as the presenter's viewState for RegistrationAgeRangeView: each call is forwarded to the
 * attached views and recorded as a command. Every command is registered under its method name with
 * AddToEndSingleStrategy. Moxy therefore keeps only the newest command of each name and replays it
 * to views that attach later, such as after a configuration change.
 */
package com.zenratec.antisocial_personal.presentation.registration.agerange

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Each method wraps its arguments in a command and passes it to viewCommands.beforeApply. It then
 * calls every attached view and only afterwards passes the command to viewCommands.afterApply.
 */
class `RegistrationAgeRangeView$$State` : MvpViewState<RegistrationAgeRangeView>(), RegistrationAgeRangeView {

    override fun setAgeButtons(isMale: Boolean) {
        val setAgeButtonsCommand = SetAgeButtonsCommand(isMale)
        viewCommands.beforeApply(setAgeButtonsCommand)

        // With no attached views it returns early, so the command goes through beforeApply but never
        // reaches afterApply.
        if (views == null || views.isEmpty()) {
            return
        }

        for (view in views) {
            view.setAgeButtons(isMale)
        }
        viewCommands.afterApply(setAgeButtonsCommand)
    }

    override fun selectButton(newIndex: Int, oldIndex: Int?) {
        val selectButtonCommand = SelectButtonCommand(newIndex, oldIndex)
        viewCommands.beforeApply(selectButtonCommand)

        // As in setAgeButtons, with no views attached the command is still queued for later
        // replay.
        if (views == null || views.isEmpty()) {
            return
        }

        for (view in views) {
            view.selectButton(newIndex, oldIndex)
        }
        viewCommands.afterApply(selectButtonCommand)
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        val setNextEnabledCommand = SetNextEnabledCommand(isEnabled)
        viewCommands.beforeApply(setNextEnabledCommand)

        if (views == null || views.isEmpty()) {
            return
        }

        for (view in views) {
            view.setNextEnabled(isEnabled)
        }
        viewCommands.afterApply(setNextEnabledCommand)
    }

    /**
     * apply runs when a stored command is replayed to a view, using the argument captured when the
     * call was made.
     */
    inner class SetAgeButtonsCommand(@JvmField val isMale: Boolean) :
        ViewCommand<RegistrationAgeRangeView>("setAgeButtons", AddToEndSingleStrategy::class.java) {
        override fun apply(viewMvpView: RegistrationAgeRangeView) {
            viewMvpView.setAgeButtons(isMale)
        }
    }

    /**
     * Replay also passes the captured oldIndex, so a view attached later gets selectButton(4, 2)
     * exactly as first issued. Only the latest selection survives in the queue.
     */
    inner class SelectButtonCommand(@JvmField val newIndex: Int, @JvmField val oldIndex: Int?) :
        ViewCommand<RegistrationAgeRangeView>("selectButton", AddToEndSingleStrategy::class.java) {
        override fun apply(viewMvpView: RegistrationAgeRangeView) {
            viewMvpView.selectButton(newIndex, oldIndex)
        }
    }

    inner class SetNextEnabledCommand(@JvmField val enabled: Boolean) :
        ViewCommand<RegistrationAgeRangeView>("setNextEnabled", AddToEndSingleStrategy::class.java) {
        override fun apply(viewMvpView: RegistrationAgeRangeView) {
            viewMvpView.setNextEnabled(enabled)
        }
    }
}
