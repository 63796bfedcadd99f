/*
 * View state for AuthHelpView. Each call is wrapped in a command that mViewCommands records before
 * it is applied to every attached view. The command's strategy decides replay: progress keeps only
 * its latest value, and the error dialog is delivered once.
 */
package com.zenratec.antisocial_personal.presentation.auth.help

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand

class `AuthHelpView$$State` : MvpViewState<AuthHelpView>(), AuthHelpView {

    /**
     * The command reaches mViewCommands.beforeApply even with no view attached; mViewCommands.afterApply runs only
     * after attached views were updated.
     */
    override fun showErrorDialog(errorId: String, message: String?) {
        val command = ShowErrorDialogCommand(errorId, message)
        // Because the command is recorded before the view check, a dialog raised while no view is
        // attached stays queued and is shown when a view attaches.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.showErrorDialog(errorId, message)
        }

        mViewCommands.afterApply(command)
    }

    override fun showFullScreenProgress(show: Boolean) {
        val command = ShowFullScreenProgressCommand(show)
        mViewCommands.beforeApply(command)

        // With no views the method returns early, so mViewCommands.afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.showFullScreenProgress(show)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest showFullScreenProgress command, so a
     * re-attached view gets just the last show value.
     */
    inner class ShowFullScreenProgressCommand constructor(val show: Boolean) : ViewCommand<AuthHelpView>("showFullScreenProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthHelpView) {
            mvpView.showFullScreenProgress(show)
        }
    }


    /**
     * OneExecutionStateStrategy delivers the dialog once, so re-attaching a view does not show it
     * again.
     */
    inner class ShowErrorDialogCommand constructor(val dialogId: String, val message: String?) : ViewCommand<AuthHelpView>("showErrorDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AuthHelpView) {
            mvpView.showErrorDialog(dialogId, message)
        }
    }

}
