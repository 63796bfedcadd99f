/*
 * Records every call made on LimitBlockingView as a Moxy ViewCommand and forwards it to each
 * attached view, so that a view attaching later can be brought up to date from the recorded queue.
 * Each public method builds its command and lets the command's strategy edit the queue through
 * viewCommands.beforeApply. It then returns early when no view is attached, so the command waits
 * in the queue; otherwise it calls every view directly before afterApply. Header, limit data, edit
 * view and progress use AddToEndSingleStrategy, so only the latest call of each is kept and
 * replayed, while the dialogs use OneExecutionStateStrategy.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit

import android.os.Bundle

import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.UsedLimitStatistic

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `LimitBlockingView$$State` : MvpViewState<LimitBlockingView>(), LimitBlockingView {

    /**
     * Replayed by the queue on views that attach later; the tag "showHeader" is what
     * AddToEndSingleStrategy matches on to drop an older showHeader command when a new one
     * arrives.
     */
    inner class ShowHeaderCommand(val showHeader: Boolean) :
        ViewCommand<LimitBlockingView>("showHeader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.showHeader(showHeader)
        }
    }

    override fun showHeader(showHeader: Boolean) {
        val command = ShowHeaderCommand(showHeader)
        // Must run before the early return, because this is what stores the command for a view
        // that is not attached yet.
        viewCommands.beforeApply(command)

        // With no view attached, the command stays in the queue and is applied when a view
        // attaches.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showHeader(showHeader) }

        // afterApply lets the strategy tidy the queue once the views have received the call; with
        // AddToEndSingleStrategy the command stays so it can be replayed.
        viewCommands.afterApply(command)
    }

    inner class SetLimitDataCommand(val data: UsedLimitStatistic) :
        ViewCommand<LimitBlockingView>("setLimitData", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.setLimitData(data)
        }
    }

    override fun setLimitData(data: UsedLimitStatistic) {
        val command = SetLimitDataCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setLimitData(data) }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps this only until it has been delivered once, so the dialog
     * does not reopen when the view is recreated.
     */
    inner class ShowChangeAppModeDialogCommand(val blockingType: BlockingType, val blockingObject: BlockingObject) :
        ViewCommand<LimitBlockingView>("showChangeAppModeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.showChangeAppModeDialog(blockingType, blockingObject)
        }
    }

    override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
        val command = ShowChangeAppModeDialogCommand(blockingType, blockingObject)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showChangeAppModeDialog(blockingType, blockingObject) }

        // For one-shot commands afterApply removes the command, so a view attaching afterwards
        // does not receive it.
        viewCommands.afterApply(command)
    }

    inner class ShowSelectTimeDialogCommand :
        ViewCommand<LimitBlockingView>("showSelectTimeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.showSelectTimeDialog()
        }
    }

    override fun showSelectTimeDialog() {
        val command = ShowSelectTimeDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSelectTimeDialog() }

        viewCommands.afterApply(command)
    }

    inner class ShowEditViewCommand(val show: Boolean) :
        ViewCommand<LimitBlockingView>("showEditView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.showEditView(show)
        }
    }

    override fun showEditView(show: Boolean) {
        val command = ShowEditViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showEditView(show) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<LimitBlockingView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.showProgress(show)
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    /**
     * message and data may be null and are passed through unchanged; like the other dialogs, this
     * command is dropped after one delivery.
     */
    inner class ShowErrorDialogCommand(val dialogId: String, val message: String?, val data: Bundle?) :
        ViewCommand<LimitBlockingView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: LimitBlockingView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        val command = ShowErrorDialogCommand(dialogId, message, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showErrorDialog(dialogId, message, data) }

        viewCommands.afterApply(command)
    }
}
