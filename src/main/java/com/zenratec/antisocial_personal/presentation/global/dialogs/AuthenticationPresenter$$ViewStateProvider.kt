/*
 * Gives Moxy a new AuthenticationView$$State each time it asks for this presenter's view state.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthenticationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthenticationView$$State`()
    }
}
