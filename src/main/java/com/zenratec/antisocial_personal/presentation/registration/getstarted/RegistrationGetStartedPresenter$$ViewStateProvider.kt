package com.zenratec.antisocial_personal.presentation.registration.getstarted

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `RegistrationGetStartedPresenter$$ViewStateProvider` : ViewStateProvider() {

	/**
	 * Each call builds a new, empty state object for this view.
	 */
	override fun getViewState(): MvpViewState<out MvpView> = `RegistrationGetStartedView$$State`()

}
