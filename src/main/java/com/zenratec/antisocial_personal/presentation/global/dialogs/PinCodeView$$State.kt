/*
 * Moxy view state for PinCodeView: each method wraps its call in a ViewCommand, hands it to
 * mViewCommands.beforeApply, forwards it to every attached view, then calls afterApply. Queued
 * commands are replayed to a view that attaches later, so it gets the state it missed. Every
 * command except showErrorDialog uses AddToEndSingleStrategy, which keeps only the latest command
 * with the same tag. showErrorDialog uses OneExecutionStateStrategy, so an error dialog is
 * delivered once and not replayed on each reattach.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialogType

open class `PinCodeView$$State`: MvpViewState<PinCodeView>(), PinCodeView {

    /**
     * beforeApply runs even when no view is attached, so the title is queued and applied on the
     * next attach.
     */
    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.setTitle(title)
            }

            // afterApply runs only when at least one view has received the call.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The tag "setTitle" lets AddToEndSingleStrategy replace any earlier title command, so the
     * queue holds only the latest title.
     */
    inner class SetTitleCommand(val title: String): ViewCommand<PinCodeView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.setTitle(title)
        }
    }


    override fun setEmptyText(emptyText: String) {
        val command = SetEmptyTextCommand(emptyText)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.setEmptyText(emptyText)
            }

            mViewCommands.afterApply(command)
        }
    }

    inner class SetEmptyTextCommand(val emptyText: String): ViewCommand<PinCodeView>("setEmptyText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.setEmptyText(emptyText)
        }
    }


    override fun showForgetButton(show: Boolean) {
        val command = ShowForgetButtonCommand(show)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.showForgetButton(show)
            }

            mViewCommands.afterApply(command)
        }
    }

    inner class ShowForgetButtonCommand(val show: Boolean): ViewCommand<PinCodeView>("showForgetButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.showForgetButton(show)
        }
    }


    /**
     * With AddToEndSingleStrategy, a view that attaches again receives the last closeDialog call
     * with its type and cancel flag.
     */
    override fun closeDialog(type: PinCodeDialogType, isCanceled: Boolean) {
        val command = CloseDialogCommand(type, isCanceled)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.closeDialog(type, isCanceled)
            }

            mViewCommands.afterApply(command)
        }
    }

    inner class CloseDialogCommand(val type: PinCodeDialogType, val isCanceled: Boolean)
        : ViewCommand<PinCodeView>("closeDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.closeDialog(type, isCanceled)
        }
    }


    /**
     * Each call builds a new argument-less command, and the strategy keeps at most one of them in
     * the queue.
     */
    override fun clearPinCodeField() {
        val command = ClearPinCodeFieldCommand()
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.clearPinCodeField()
            }

            mViewCommands.afterApply(command)
        }
    }

    inner class ClearPinCodeFieldCommand
        : ViewCommand<PinCodeView>("clearPinCodeField", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.clearPinCodeField()
        }
    }


    override fun showErrorDialog(dialogId: String, message: String?) {
        val command = ShowErrorDialogCommand(dialogId, message)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.showErrorDialog(dialogId, message)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * With OneExecutionStateStrategy the command is removed once applied, so a reattached view
     * does not show the same error dialog again.
     */
    inner class ShowErrorDialogCommand(val dialogId: String, val message: String?)
        : ViewCommand<PinCodeView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.showErrorDialog(dialogId, message)
        }
    }


    /**
     * true and false share one tag, so only the last of a pair stays queued; a view attached after
     * doFinally sees false.
     */
    override fun showFullScreenProgress(show: Boolean) {
        val command = ShowFullScreenProgressCommand(show)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.showFullScreenProgress(show)
            }

            mViewCommands.afterApply(command)
        }
    }

    inner class ShowFullScreenProgressCommand(val show: Boolean)
        : ViewCommand<PinCodeView>("showFullScreenProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.showFullScreenProgress(show)
        }
    }


    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            for(view in mViews) {
                view.showMessage(message)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Unlike showErrorDialog, a message stays queued, so the latest one is shown again when a view
     * reattaches.
     */
    inner class ShowMessageCommand(val message: String)
        : ViewCommand<PinCodeView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PinCodeView) {
            view.showMessage(message)
        }
    }
}
