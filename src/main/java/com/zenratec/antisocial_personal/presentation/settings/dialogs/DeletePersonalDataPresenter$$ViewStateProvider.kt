/*
 * Supplies Moxy with a new DeletePersonalDataView$$State to act as this presenter's view state.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeletePersonalDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeletePersonalDataView$$State`()
    }
}
