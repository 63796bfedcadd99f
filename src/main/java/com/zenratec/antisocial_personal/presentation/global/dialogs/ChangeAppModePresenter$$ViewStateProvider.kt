/*
 * Supplies a fresh ChangeAppModeView$$State as the view state for ChangeAppModePresenter.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeAppModePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeAppModeView$$State`()
    }
}
