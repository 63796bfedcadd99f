package com.zenratec.antisocial_personal.presentation.auth.choosegender

import com.a.a.b.a_2
import com.a.a.b.b_2
import com.zenratec.antisocial_personal.entities.Gender

class `AuthChooseGenderView$$State` : a_2<AuthChooseGenderView>(), AuthChooseGenderView {

    /**
     * The command reaches mViewCommands.a even with no view attached; mViewCommands.b runs only
     * after attached views were updated.
     */
    override fun setNextEnabled(enabled: Boolean) {
        val command = SetNextEnabledCommand(enabled)
        mViewCommands.a(command)

        // With no views the method returns early, so mViewCommands.b is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.setNextEnabled(enabled)
        }

        mViewCommands.b(command)
    }

    override fun setGender(gender: Gender) {
        val command = SetGenderCommand(gender)
        mViewCommands.a(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.setGender(gender)
        }

        mViewCommands.b(command)
    }

    /**
     * Both commands here are built with the same class argument, so they share handling.
     */
    inner class SetNextEnabledCommand constructor(val enabled: Boolean) : b_2<AuthChooseGenderView>("setNextEnabled", com.a.a.b.a.a_2::class.java) {
        override fun apply(mvpView: AuthChooseGenderView) {
            mvpView.setNextEnabled(enabled)
        }
    }


    inner class SetGenderCommand constructor(val gender: Gender) : b_2<AuthChooseGenderView>("setGender", com.a.a.b.a.a_2::class.java) {
        override fun apply(mvpView: AuthChooseGenderView) {
            mvpView.setGender(gender)
        }
    }

}
