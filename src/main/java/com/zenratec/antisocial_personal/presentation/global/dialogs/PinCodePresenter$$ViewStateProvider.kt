package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.a.a.b.a_2 as MvpViewState
import com.a.a.i as MvpView
import com.a.a.m as ViewStateProvider

open class `PinCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every call returns a fresh, empty state.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PinCodeView$$State`()
}
