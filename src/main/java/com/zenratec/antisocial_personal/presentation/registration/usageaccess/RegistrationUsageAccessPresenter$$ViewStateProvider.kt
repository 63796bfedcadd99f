package com.zenratec.antisocial_personal.presentation.registration.usageaccess

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class RegistrationUsageAccessPresenterViewStateProvider : ViewStateProvider() {
    /**
     * Returns a fresh AuthUsageAccessViewState on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = AuthUsageAccessViewState()
}
