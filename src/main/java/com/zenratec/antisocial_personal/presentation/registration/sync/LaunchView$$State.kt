/*
 * Queues showErrorDialog as a one-execution command. Before any view is attached, it is kept and
 * shown on attach; after delivery, afterApply removes it so it is not shown twice.
 */
package com.zenratec.antisocial_personal.presentation.registration.sync

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `LaunchView$$State` : MvpViewState<LaunchView>(), LaunchView {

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
	 * Holds the dialog id and message for replay.
	 */
	inner class ShowErrorDialogCommand(
		val dialogId: String,
		val message: String?
	) : ViewCommand<LaunchView>("showErrorDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: LaunchView) =
			view.showErrorDialog(dialogId, message)

	}

}
