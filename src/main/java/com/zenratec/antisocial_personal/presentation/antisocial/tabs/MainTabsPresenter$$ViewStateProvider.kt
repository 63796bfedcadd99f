/*
 * Gives Moxy a new MainTabsView$$State instance on every request for the presenter's view state.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainTabsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainTabsView$$State`()
    }

}
