/*
 * Hands Moxy a new LimitBlockingView$$State whenever LimitBlockingPresenter needs its view state.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LimitBlockingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `LimitBlockingView$$State`()
    }

}
