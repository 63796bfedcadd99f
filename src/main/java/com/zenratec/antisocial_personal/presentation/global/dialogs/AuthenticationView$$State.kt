/*
 * Buffers calls to AuthenticationView as Moxy view commands and forwards them to every attached
 * view. Each override builds a command and hands it to viewCommands.beforeApply so the strategy
 * can store it. It returns early when no view is attached; otherwise it calls the same method on
 * each view and then viewCommands.afterApply. Stored commands are replayed when a view attaches
 * later, so calls made while no view is present are not lost. Message, progress and error-dialog
 * commands use OneExecutionStateStrategy, and the rest use AddToEndSingleStrategy, which keeps
 * only the latest command of each kind.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AuthenticationView$$State` : MvpViewState<AuthenticationView>(), AuthenticationView {
    override fun clearPinCodeField() {
        val command = ClearPinCodeFieldCommand()
        // beforeApply runs before the view check so the command is queued even with no view
        // attached; the early return then skips afterApply and leaves the command for replay.
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.clearPinCodeField()
        }
        // afterApply runs only after every attached view has handled the call; under
        // AddToEndSingleStrategy the command stays queued for views that attach later.
        viewCommands.afterApply(command)
    }

    override fun onAuthenticationCancel() {
        val command = OnAuthenticationCancelCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.onAuthenticationCancel()
        }
        viewCommands.afterApply(command)
    }

    override fun onAuthenticationSubmit(type: AuthenticationDialogType) {
        // The submitted type is captured in the command so a replay passes the same value.
        val command = OnAuthenticationSubmitCommand(type)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.onAuthenticationSubmit(type)
        }
        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.setTitle(title)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        // message may be null and is passed through unchanged, both now and in any replay.
        val command = ShowErrorDialogCommand(dialogId, message)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorDialog(dialogId, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showForgetButton(show: Boolean) {
        val command = ShowForgetButtonCommand(show)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.showForgetButton(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showFullScreenProgress(show: Boolean) {
        // Under OneExecutionStateStrategy a progress toggle is applied once and then dropped, so a
        // view attaching afterwards does not receive it again.
        val command = ShowFullScreenProgressCommand(show)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.showFullScreenProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun startAuthentication() {
        val command = StartAuthenticationCommand()
        viewCommands.beforeApply(command)
        if(hasNotView()) {
            return
        }
        for (view in views) {
            view.startAuthentication()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each nested command stores the call's arguments and, in apply, repeats the call on a single
     * view during replay; its strategy class matches the annotation on the same method in
     * AuthenticationView.
     */
    inner class ShowMessageCommand(val message: String) :
            ViewCommand<AuthenticationView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowFullScreenProgressCommand(val show: Boolean) :
            ViewCommand<AuthenticationView>("showFullScreenProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.showFullScreenProgress(show)
        }
    }

    inner class ShowErrorDialogCommand(val dialogId: String, val message: String?) :
            ViewCommand<AuthenticationView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.showErrorDialog(dialogId, message)
        }
    }

    /**
     * Under AddToEndSingleStrategy a new command of this kind replaces any earlier one in the
     * queue, so a reattached view gets at most one clearPinCodeField.
     */
    inner class ClearPinCodeFieldCommand :
            ViewCommand<AuthenticationView>("clearPinCodeField", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.clearPinCodeField()
        }
    }

    inner class OnAuthenticationCancelCommand :
            ViewCommand<AuthenticationView>("onAuthenticationCancel", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.onAuthenticationCancel()
        }
    }

    /**
     * Because this is AddToEndSingleStrategy, the last submitted type stays queued and is applied
     * again to each view that attaches later.
     */
    inner class OnAuthenticationSubmitCommand(val type: AuthenticationDialogType) :
            ViewCommand<AuthenticationView>("onAuthenticationSubmit", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.onAuthenticationSubmit(type)
        }
    }

    inner class ShowForgetButtonCommand(val show: Boolean) :
            ViewCommand<AuthenticationView>("showForgetButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.showForgetButton(show)
        }
    }

    inner class StartAuthenticationCommand :
            ViewCommand<AuthenticationView>("startAuthentication", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.startAuthentication()
        }
    }

    /**
     * Only the most recent title is kept, so a view attaching after two setTitle calls receives
     * just the second.
     */
    inner class SetTitleCommand(val title: String) :
            ViewCommand<AuthenticationView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthenticationView) {
            mvpView.setTitle(title)
        }
    }
}
