/*
 * Hands Moxy a new ReportView$$State on each getViewState call, so that presenter's view commands
 * are recorded and replayed.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReportView$$State`()
    }
}
