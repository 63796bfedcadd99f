/*
 * Gives Moxy the view state for RegistrationUsageAccessPresenter, whose view declares no methods,
 * so there are no commands to replay.
 */
package com.zenratec.antisocial_personal.presentation.registration.usageaccess

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegistrationUsageAccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a fresh RegistrationUsageAccessView$$State on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `RegistrationUsageAccessView$$State`()
}
