/*
 * Stands between LaunchPresenter and its views for Moxy. Each showErrorDialog call is recorded as
 * a command, passed to any attached views, and kept when no view is attached.
 */
package com.zenratec.antisocial_personal.presentation.auth.sync

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `LaunchView$$State` : MvpViewState<LaunchView>(), LaunchView {

	override fun showErrorDialog(dialogId: String?, message: String?) {
		val command = ShowErrorDialogCommand(dialogId, message)
		mViewCommands.beforeApply(command)

		// With no view attached the command stays queued, so a view that attaches later still gets
		// the dialog.
		if (mViews == null || mViews.isEmpty()) {
			return
		}

		for (view in mViews) {
			view.showErrorDialog(dialogId, message)
		}

		mViewCommands.afterApply(command)
	}

	/**
	 * The one-execution strategy drops the command once it has been applied, so a dialog already
	 * shown is not replayed.
	 */
	inner class ShowErrorDialogCommand internal constructor(@JvmField val dialogId: String?, @JvmField val message: String?) :
		ViewCommand<LaunchView>("showErrorDialog", OneExecutionStateStrategy::class.java) {

		override fun apply(view: LaunchView) {
			view.showErrorDialog(dialogId, message)
		}
	}
}
