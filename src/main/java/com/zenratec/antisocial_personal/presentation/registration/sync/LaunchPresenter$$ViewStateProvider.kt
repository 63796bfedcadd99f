package com.zenratec.antisocial_personal.presentation.registration.sync

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {

	/**
	 * Each call builds a new, empty command queue for this view.
	 */
	override fun getViewState(): MvpViewState<out MvpView> = `LaunchView$$State`()

}
