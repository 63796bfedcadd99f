/*
 * Moxy view state for GroupCodeView. Every view method wraps its arguments in a command, passes it
 * to the command queue, delivers it to each attached view, and then notifies the queue.
 * setGroupCode, setError and closeDialog use AddToEndSingleStrategy, so only the latest call of
 * each is kept and replayed when a view reattaches; for example, the last error text survives
 * rotation. Progress and error-dialog commands use OneExecutionStateStrategy and are delivered
 * once.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `GroupCodeView$$State` : MvpViewState<GroupCodeView>(), GroupCodeView {
    override fun showFullScreenProgress(show: Boolean) {
        ShowFullScreenProgressCommand(show).let {
            viewCommands.beforeApply(it)
            // If no view is attached, the command stays in the queue as beforeApply left it, and
            // both the view call and afterApply are skipped. A view that attaches later receives
            // the command then.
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

    override fun setGroupCode(groupCode: String?) {
        SetGroupCodeCommand(groupCode).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.setGroupCode(groupCode)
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

    override fun closeDialog(refresh: Boolean) {
        CloseDialogCommand(refresh).let {
            viewCommands.beforeApply(it)
            if (hasNotView()) return
            for (view in views) view.closeDialog(refresh)
            viewCommands.afterApply(it)
        }
    }

    /**
     * Each inner command class stores the arguments of one call, so the queue can replay it
     * through apply on a view that attaches later.
     */
    inner class ShowFullScreenProgressCommand(
        val show: Boolean
    ) : ViewCommand<GroupCodeView>(
            "showFullScreenProgress",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GroupCodeView) {
            view.showFullScreenProgress(show)
        }
    }

    inner class ShowErrorDialogCommand(
        val dialogId: String,
        val message: String?,
        val data: Bundle?
    ) : ViewCommand<GroupCodeView>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GroupCodeView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    /**
     * A null group code is stored and replayed as is.
     */
    inner class SetGroupCodeCommand(
        val groupCode: String?
    ) : ViewCommand<GroupCodeView>(
            "setGroupCode",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GroupCodeView) {
            view.setGroupCode(groupCode)
        }
    }

    inner class SetErrorCommand(
        val error: String
    ) : ViewCommand<GroupCodeView>(
            "setError",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GroupCodeView) {
            view.setError(error)
        }
    }

    /**
     * refresh is kept in the command, so a replayed close carries the same flag the presenter
     * passed.
     */
    inner class CloseDialogCommand(
        val refresh: Boolean
    ) : ViewCommand<GroupCodeView>(
            "closeDialog",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: GroupCodeView) {
            view.closeDialog(refresh)
        }
    }
}
