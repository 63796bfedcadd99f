/*
 * Supplies Moxy with a new BlockingView$$State each time a view state is requested for
 * BlockingPresenter.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BlockingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BlockingView$$State`()
}
