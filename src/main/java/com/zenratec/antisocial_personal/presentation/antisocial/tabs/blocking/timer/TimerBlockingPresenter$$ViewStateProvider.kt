/*
 * Supplies Moxy with a new TimerBlockingView$$State on every request for this presenter's view
 * state.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TimerBlockingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `TimerBlockingView$$State`()
    }

}
