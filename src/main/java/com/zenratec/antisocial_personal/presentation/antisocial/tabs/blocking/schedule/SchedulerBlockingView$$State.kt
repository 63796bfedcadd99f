/*
 * Records each SchedulerBlockingView call as a Moxy ViewCommand and forwards it to every attached
 * view, keeping the queue that a later-attaching view is replayed from. Each method builds its
 * command and lets the strategy edit the queue in beforeApply. It stops there when no view is
 * attached, so the command waits; otherwise it calls the views before afterApply. Only
 * showSaveButton uses AddToEndSingleStrategy, so its latest value is the one call restored on
 * every reattach; the other five commands use OneExecutionStateStrategy and are delivered once,
 * then dropped.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule

import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.SchedulerBlocking

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SchedulerBlockingView$$State` : MvpViewState<SchedulerBlockingView>(), SchedulerBlockingView {

    inner class ShowSaveButtonCommand(val show: Boolean) :
        ViewCommand<SchedulerBlockingView>("showSaveButton", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SchedulerBlockingView) {
            view.showSaveButton(show)
        }
    }

    override fun showSaveButton(show: Boolean) {
        val command = ShowSaveButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSaveButton(show) }

        viewCommands.afterApply(command)
    }

    /**
     * Delivered once, so after a view is recreated the all-days state is not replayed from this
     * queue.
     */
    inner class SelectAllDaysCommand(val select: Boolean) :
        ViewCommand<SchedulerBlockingView>("selectAllDays", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SchedulerBlockingView) {
            view.selectAllDays(select)
        }
    }

    override fun selectAllDays(select: Boolean) {
        val command = SelectAllDaysCommand(select)
        // beforeApply runs ahead of the view check, so a call made while no view is attached is
        // still queued for the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.selectAllDays(select) }

        viewCommands.afterApply(command)
    }

    /**
     * Also one-shot, so a recreated view gets the schedule again only when setSchedulerData is
     * called again.
     */
    inner class SetSchedulerDataCommand(val data: SchedulerBlocking) :
        ViewCommand<SchedulerBlockingView>("setSchedulerData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SchedulerBlockingView) {
            view.setSchedulerData(data)
        }
    }

    override fun setSchedulerData(blocking: SchedulerBlocking) {
        val command = SetSchedulerDataCommand(blocking)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setSchedulerData(blocking) }

        viewCommands.afterApply(command)
    }

    inner class ShowChangeAppModeDialogCommand(val blockingType: BlockingType, val blockingObject: BlockingObject) :
        ViewCommand<SchedulerBlockingView>("showChangeAppModeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SchedulerBlockingView) {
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

        viewCommands.afterApply(command)
    }

    inner class ShowSelectDayDialogCommand :
        ViewCommand<SchedulerBlockingView>("showSelectDayDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SchedulerBlockingView) {
            view.showSelectDayDialog()
        }
    }

    override fun showSelectDayDialog() {
        val command = ShowSelectDayDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSelectDayDialog() }

        viewCommands.afterApply(command)
    }

    /**
     * Unlike the limit screen's showEditView, this one uses OneExecutionStateStrategy, so the
     * edit-view visibility is not restored on reattach.
     */
    inner class ShowEditViewCommand(val show: Boolean) :
        ViewCommand<SchedulerBlockingView>("showEditView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SchedulerBlockingView) {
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
}
