package com.zenratec.antisocial_personal.presentation.auth.usageaccess

import com.a.a.MvpView
import com.a.a.MvpViewStateProvider
import com.a.a.b.MvpViewState

class `AuthUsageAccessPresenter$$ViewStateProvider` : MvpViewStateProvider() {

	/**
	 * Each call returns a new state object for AuthUsageAccessView.
	 */
	override fun getViewState(): MvpViewState<out MvpView> = `AuthUsageAccessView$$State`()
}
