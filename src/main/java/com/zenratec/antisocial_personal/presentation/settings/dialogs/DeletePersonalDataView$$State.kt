/*
 * Moxy view state for DeletePersonalDataView. Each view method wraps its call in a command, lets
 * the command queue apply that command's strategy, forwards the call to every attached view, and
 * then lets the queue react after delivery. Progress and error commands use
 * OneExecutionStateStrategy. closeDialog uses AddToEndSingleStrategy, so the latest close is
 * replayed to a view that attaches later.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DeletePersonalDataView$$State` : MvpViewState<DeletePersonalDataView>(), DeletePersonalDataView {
    override fun showFullScreenProgress(show: Boolean) {
        ShowFullScreenProgressCommand(show).let {
            viewCommands.beforeApply(it)
            // With no view attached, the method stops after beforeApply. The command stays queued
            // for the next attach, and afterApply is skipped.
            if (hasNotView()) return
            for (view in views) view.showFullScreenProgress(show)
            viewCommands.afterApply(it)
        }
    }

    override fun showErrorDialog(errorId: String, errorMessage: String?, data: Bundle?) {
        ShowErrorDialogCommand(errorId, errorMessage, data).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.showErrorDialog(errorId, errorMessage, data)
            viewCommands.afterApply(it)
        }
    }

    override fun closeDialog() {
        CloseDialogCommand().let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.closeDialog()
            viewCommands.afterApply(it)
        }
    }

    /**
     * The string tag and strategy class given to ViewCommand decide how the queue treats repeated
     * calls of this command.
     */
    inner class ShowFullScreenProgressCommand(
        val show: Boolean
    ) : ViewCommand<DeletePersonalDataView>(
            "showFullScreenProgress",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: DeletePersonalDataView) {
            view.showFullScreenProgress(show)
        }
    }

    inner class ShowErrorDialogCommand(
        val dialogId: String,
        val message: String?,
        val data: Bundle?
    ) : ViewCommand<DeletePersonalDataView>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: DeletePersonalDataView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    inner class CloseDialogCommand : ViewCommand<DeletePersonalDataView>(
            "closeDialog",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: DeletePersonalDataView) {
            view.closeDialog()
        }
    }


}
