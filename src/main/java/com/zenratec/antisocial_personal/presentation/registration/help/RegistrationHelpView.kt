/*
 * Contract for the help step's view. Both calls are one-off events, so a reattaching view does not
 * show an old progress state or dialog again once it was delivered.
 */
package com.zenratec.antisocial_personal.presentation.registration.help

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RegistrationHelpView : MvpView {
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showFullScreenProgress(show: Boolean)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showErrorDialog(dialogId: String, message: String?)
	
}
