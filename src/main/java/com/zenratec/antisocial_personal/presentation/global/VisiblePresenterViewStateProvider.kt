package com.zenratec.antisocial_personal.presentation.global

import moxy.MvpView
import moxy.DefaultViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by the presenter's name plus "$$ViewStateProvider".
class `VisiblePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * The presenter is generic over V, so only the base MvpView state is built here.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return DefaultViewState()
    }

}
