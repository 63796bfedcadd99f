/*
 * Creates a new ConvertAnonymousUserView$$State each time Moxy asks ConvertAnonymousUserPresenter
 * for its view state.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConvertAnonymousUserPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ConvertAnonymousUserView$$State`()
    }
}
