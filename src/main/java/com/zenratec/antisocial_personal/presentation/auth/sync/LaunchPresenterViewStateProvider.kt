/*
 * Gives Moxy the view state for LaunchPresenter, a new LaunchView$$State on each getViewState
 * call.
 */
package com.zenratec.antisocial_personal.presentation.auth.sync

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {

	override fun getViewState(): MvpViewState<out MvpView> = `LaunchView$$State`()
}
