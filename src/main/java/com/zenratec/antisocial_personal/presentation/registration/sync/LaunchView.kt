/*
 * Launch screen contract with one call, shown once per error rather than replayed after reattach.
 */
package com.zenratec.antisocial_personal.presentation.registration.sync

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface LaunchView : MvpView {

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showErrorDialog(dialogId: String, message: String?)
	
}
