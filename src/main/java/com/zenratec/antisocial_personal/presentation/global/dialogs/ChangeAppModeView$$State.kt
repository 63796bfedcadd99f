/*
 * Records calls to ChangeAppModeView as Moxy commands and forwards them to attached views. Each
 * method queues its command through beforeApply and stops if no view is attached; otherwise it
 * calls every view and then afterApply. setInitInfo and closeDialog use AddToEndSingleStrategy, so
 * the latest texts and a pending close are replayed to a view that attaches later. Progress and
 * error dialogs use OneExecutionStateStrategy and run once.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeAppModeView$$State` : MvpViewState<ChangeAppModeView>(), ChangeAppModeView {

    override fun closeDialog() {
        val command = CloseDialogCommand()
        // The command is queued before the view check, so a close requested while no view is
        // attached is delivered on the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.closeDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun setInitInfo(title: String, description: String, cancel: String, submit: String) {
        val command = SetInitInfoCommand(title, description, cancel, submit)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.setInitInfo(title, description, cancel, submit)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        // The Bundle reference is stored in the command, so a delayed delivery hands the view the
        // same object.
        val command = ShowErrorDialogCommand(dialogId, message, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showErrorDialog(dialogId, message, data)
        }
        viewCommands.afterApply(command)
    }

    override fun showFullScreenProgress(show: Boolean) {
        val command = ShowFullScreenProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showFullScreenProgress(show)
        }
        viewCommands.afterApply(command)
    }

    inner class CloseDialogCommand :
        ViewCommand<ChangeAppModeView>("closeDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeAppModeView) {
            view.closeDialog()
        }
    }

    /**
     * A progress state queued while no view is attached is applied once on attach and then
     * dropped.
     */
    inner class ShowFullScreenProgressCommand(val show: Boolean) :
        ViewCommand<ChangeAppModeView>("showFullScreenProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAppModeView) {
            view.showFullScreenProgress(show)
        }
    }

    inner class ShowErrorDialogCommand(val dialogId: String, val message: String?, val data: Bundle?) :
        ViewCommand<ChangeAppModeView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangeAppModeView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    /**
     * The command holds all four texts so a replay restores the whole dialog in one call, and a
     * newer setInitInfo replaces this command in the queue.
     */
    inner class SetInitInfoCommand(val title: String, val description: String, val cancel: String, val submit: String) :
        ViewCommand<ChangeAppModeView>("setInitInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangeAppModeView) {
            view.setInitInfo(title, description, cancel, submit)
        }
    }
}
