package com.zenratec.antisocial_personal.presentation.antisocial.tabs.home

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives each HomePresenter its own HomeView$$State to record view commands in.
 */
class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `HomeView$$State`()

}
