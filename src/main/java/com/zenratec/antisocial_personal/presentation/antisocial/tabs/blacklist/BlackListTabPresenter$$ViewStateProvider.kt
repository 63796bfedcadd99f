/*
 * Supplies a new BlackListTabView$$State as the view state for BlackListTabPresenter, queuing and
 * replaying its view calls.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BlackListTabPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BlackListTabView$$State`()
    }
}
