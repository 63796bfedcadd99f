package com.zenratec.antisocial_personal.presentation.auth.agerange

import com.a.a.b.a_2
import com.a.a.b.b_2

/**
 * Each method wraps its arguments in a command and passes it to mViewCommands.a. It then calls
 * every attached view and only afterwards passes the command to mViewCommands.b.
 */
class `AuthAgeRangeView$$State` : a_2<AuthAgeRangeView>(), AuthAgeRangeView {

    override fun setAgeButtons(isMale: Boolean) {
        val setAgeButtonsCommand = SetAgeButtonsCommand(isMale)
        mViewCommands.a(setAgeButtonsCommand)

        // With no attached views it returns early, so the command goes through a but never reaches
        // b.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setAgeButtons(isMale)
        }
        mViewCommands.b(setAgeButtonsCommand)
    }

    override fun selectButton(newIndex: Int, oldIndex: Int?) {
        val selectButtonCommand = SelectButtonCommand(newIndex, oldIndex)
        mViewCommands.a(selectButtonCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.selectButton(newIndex, oldIndex)
        }
        mViewCommands.b(selectButtonCommand)
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        val setNextEnabledCommand = SetNextEnabledCommand(isEnabled)
        mViewCommands.a(setNextEnabledCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setNextEnabled(isEnabled)
        }
        mViewCommands.b(setNextEnabledCommand)
    }

    /**
     * The command holds the arguments so that apply can repeat the same call on any view given to
     * it.
     */
    inner class SetAgeButtonsCommand(@JvmField val isMale: Boolean) :
        b_2<AuthAgeRangeView>("setAgeButtons", com.a.a.b.a.a_2::class.java) {
        override fun apply(viewMvpView: AuthAgeRangeView) {
            viewMvpView.setAgeButtons(isMale)
        }
    }

    inner class SelectButtonCommand(@JvmField val newIndex: Int, @JvmField val oldIndex: Int?) :
        b_2<AuthAgeRangeView>("selectButton", com.a.a.b.a.a_2::class.java) {
        override fun apply(viewMvpView: AuthAgeRangeView) {
            viewMvpView.selectButton(newIndex, oldIndex)
        }
    }

    inner class SetNextEnabledCommand(@JvmField val enabled: Boolean) :
        b_2<AuthAgeRangeView>("setNextEnabled", com.a.a.b.a.a_2::class.java) {
        override fun apply(viewMvpView: AuthAgeRangeView) {
            viewMvpView.setNextEnabled(enabled)
        }
    }
}
