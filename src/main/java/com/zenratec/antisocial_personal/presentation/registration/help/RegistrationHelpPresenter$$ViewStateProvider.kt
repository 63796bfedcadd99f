package com.zenratec.antisocial_personal.presentation.registration.help

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `RegistrationHelpPresenter$$ViewStateProvider` : ViewStateProvider() {

	/**
	 * Each call builds a new, empty command queue for this view.
	 */
	override fun getViewState(): MvpViewState<out MvpView> = `RegistrationHelpView$$State`()

}
