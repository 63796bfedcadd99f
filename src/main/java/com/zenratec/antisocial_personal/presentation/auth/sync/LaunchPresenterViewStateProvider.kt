package com.zenratec.antisocial_personal.presentation.auth.sync

import com.a.a.MvpView
import com.a.a.MvpViewStateProvider
import com.a.a.b.MvpViewState

class `LaunchPresenter$$ViewStateProvider` : MvpViewStateProvider() {

	/**
	 * Each call returns a new state object for LaunchView.
	 */
	override fun getViewState(): MvpViewState<out MvpView> = `LaunchView$$State`()
}
