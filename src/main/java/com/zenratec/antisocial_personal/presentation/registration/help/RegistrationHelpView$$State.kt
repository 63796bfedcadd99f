/*
 * Records each view call as a command before passing it on, so Moxy can replay it to views
 * attached later. Both commands use the one-execution strategy, so afterApply drops them once they
 * are delivered.
 */
package com.zenratec.antisocial_personal.presentation.registration.help

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RegistrationHelpView$$State` : MvpViewState<RegistrationHelpView>(), RegistrationHelpView {

	override fun showFullScreenProgress(show: Boolean) {
		val command = ShowFullScreenProgressCommand(show)
		viewCommands.beforeApply(command)

		// With no view attached, the command stays queued, is replayed on the next attach, and is
		// then removed.
		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showFullScreenProgress(show)
		}

		viewCommands.afterApply(command)
	}

	override fun showErrorDialog(dialogId: String, message: String?) {
		val command = ShowErrorDialogCommand(dialogId, message)
		viewCommands.beforeApply(command)

		if (hasNotView()) {
			return
		}

		for (view in views) {
			view.showErrorDialog(dialogId, message)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Captures the argument so the queued call can be applied again to a later view.
	 */
	inner class ShowFullScreenProgressCommand(
		val show: Boolean
	) : ViewCommand<RegistrationHelpView>("showFullScreenProgress", OneExecutionStateStrategy::class.java) {

		override fun apply(view: RegistrationHelpView) =
			view.showFullScreenProgress(show)

	}

	inner class ShowErrorDialogCommand(
		val dialogId: String,
		val message: String?
	) : ViewCommand<RegistrationHelpView>("showErrorDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: RegistrationHelpView) =
			view.showErrorDialog(dialogId, message)

	}

}
