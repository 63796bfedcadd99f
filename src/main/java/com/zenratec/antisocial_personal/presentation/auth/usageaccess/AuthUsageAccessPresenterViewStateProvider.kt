/*
 * Supplies Moxy with the view state for AuthUsageAccessPresenter, a new AuthUsageAccessView$$State
 * on each getViewState call.
 */
package com.zenratec.antisocial_personal.presentation.auth.usageaccess

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `AuthUsageAccessPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = `AuthUsageAccessView$$State`()
}
