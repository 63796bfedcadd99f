/*
 * Stands between a presenter and the ReportView instances attached to it. Each ReportView call is
 * wrapped in a command, given to the queue's strategy, forwarded to every attached view, and then
 * handed back to the strategy. Messages, error dialogs, field errors and progress use
 * OneExecutionStateStrategy, so each runs once, either now or when a view next attaches.
 * closeDialog uses AddToEndSingleStrategy, so its latest call stays queued for views that attach
 * later.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import com.zenratec.antisocial_personal.entities.ReportAnswer
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ReportView$$State` : MvpViewState<ReportView>(), ReportView {
    override fun showMessage(message: String) {
        ShowMessageCommand(message).let {
            viewCommands.beforeApply(it)
            // With no view attached, the method returns before afterApply. The command stays in
            // the queue and runs when a view attaches.
            if (hasNotView()) return
            for (view in views) view.showMessage(message)
            // afterApply lets the strategy act on a command that has already run.
            // OneExecutionStateStrategy removes it here, so a reattached view does not see the
            // same message twice.
            viewCommands.afterApply(it)
        }
    }

    override fun showErrorDialog(id: String, message: String?, data: Bundle?) {
        ShowErrorDialogCommand(id, message, data).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.showErrorDialog(id, message, data)
            viewCommands.afterApply(it)
        }
    }

    override fun showErrors(name: String?, email: String?, feedback: String?) {
        ShowErrorsCommand(name, email, feedback).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.showErrors(name, email, feedback)
            viewCommands.afterApply(it)
        }
    }

    override fun showFullScreenProgress(show: Boolean) {
        ShowFullScreenProgressCommand(show).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.showFullScreenProgress(show)
            viewCommands.afterApply(it)
        }
    }

    override fun closeDialog(report: ReportAnswer?) {
        CloseDialogCommand(report).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.closeDialog(report)
            viewCommands.afterApply(it)
        }
    }

    /**
     * Each command keeps its arguments, so apply can repeat the exact call when the queue is
     * replayed to a view.
     */
    inner class ShowMessageCommand(
        val message: String
    ) : ViewCommand<ReportView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportView) {
            view.showMessage(message)
        }
    }

    inner class ShowErrorDialogCommand(
        val id: String,
        val message: String?,
        val data: Bundle?
    ) : ViewCommand<ReportView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportView) {
            view.showErrorDialog(id, message, data)
        }
    }

    inner class ShowErrorsCommand(
        val name: String?,
        val email: String?,
        val feedback: String?
    ) : ViewCommand<ReportView>("showErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportView) {
            view.showErrors(name, email, feedback)
        }
    }

    inner class ShowFullScreenProgressCommand(
        val show: Boolean
    ) : ViewCommand<ReportView>("showFullScreenProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ReportView) {
            view.showFullScreenProgress(show)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest CloseDialogCommand at the end of the queue. A
     * view that attaches after the close still receives the last report, which may be null.
     */
    inner class CloseDialogCommand(
        val report: ReportAnswer?
    ) : ViewCommand<ReportView>("closeDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ReportView) {
            view.closeDialog(report)
        }
    }
}
