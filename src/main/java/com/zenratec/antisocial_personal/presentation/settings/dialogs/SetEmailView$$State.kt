/*
 * Stands between a presenter and the SetEmailView instances attached to it. Each call becomes a
 * command that goes through the queue's strategy, then to every attached view, then back to the
 * strategy. Progress and error dialogs are one-shot. setInitInfo, setError and closeDialog use
 * AddToEndSingleStrategy, so a view that attaches later, for example after recreation, is given
 * the newest of each again.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SetEmailView$$State` : MvpViewState<SetEmailView>(), SetEmailView {
    override fun showFullScreenProgress(show: Boolean) {
        ShowFullScreenProgressCommand(show).let {
            viewCommands.beforeApply(it)
            // If no view is attached, the call returns here and skips afterApply. The command
            // waits in the queue until a view attaches.
            if (hasNotView()) return
            for (view in views) view.showFullScreenProgress(show)
            // For the one-shot strategy, afterApply removes the executed command. For
            // AddToEndSingleStrategy, it leaves the command queued for later replay.
            viewCommands.afterApply(it)
        }
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        ShowErrorDialogCommand(dialogId, message, data).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.showErrorDialog(dialogId, message, data)
            viewCommands.afterApply(it)
        }
    }

    override fun setInitInfo(title: String, description: String, hint: String) {
        SetInitInfoCommand(title, description, hint).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.setInitInfo(title, description, hint)
            viewCommands.afterApply(it)
        }
    }

    override fun setError(error: String) {
        SetErrorCommand(error).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.setError(error)
            viewCommands.afterApply(it)
        }
    }

    override fun closeDialog(isSubmitted: Boolean) {
        CloseDialogCommand(isSubmitted).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.closeDialog(isSubmitted)
            viewCommands.afterApply(it)
        }
    }

    inner class ShowFullScreenProgressCommand(
        val show: Boolean
    ) : ViewCommand<SetEmailView>("showFullScreenProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SetEmailView) {
            view.showFullScreenProgress(show)
        }
    }

    inner class ShowErrorDialogCommand(
        val dialogId: String,
        val message: String?,
        val data: Bundle?
    ) : ViewCommand<SetEmailView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SetEmailView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    /**
     * Only the newest SetInitInfoCommand is kept. A second setInitInfo call replaces the first
     * title, description and hint for views that attach afterwards.
     */
    inner class SetInitInfoCommand(
        val title: String,
        val description: String,
        val hint: String
    ) : ViewCommand<SetEmailView>("setInitInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SetEmailView) {
            view.setInitInfo(title, description, hint)
        }
    }

    /**
     * A newer setError call is the only thing that replaces the queued SetErrorCommand. Until
     * then, a recreated view shows the last error text again.
     */
    inner class SetErrorCommand(
        val error: String
    ) : ViewCommand<SetEmailView>("setError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SetEmailView) {
            view.setError(error)
        }
    }

    /**
     * The newest close request stays queued, so a view that attaches after the dialog closed still
     * receives isSubmitted.
     */
    inner class CloseDialogCommand(
        val isSubmitted: Boolean
    ) : ViewCommand<SetEmailView>("closeDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SetEmailView) {
            view.closeDialog(isSubmitted)
        }
    }
}
