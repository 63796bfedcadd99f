/*
 * Implements TimerBlockingView as the Moxy view state. Each call wraps its arguments in a
 * ViewCommand, registers that command with the queue through beforeApply, forwards the call to
 * every attached view, and then calls afterApply. When no view is attached, the method returns
 * right after beforeApply, so the command's strategy decides what a view receives later on attach.
 * Only showEditView uses AddToEndSingleStrategy; every other command uses
 * OneExecutionStateStrategy.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer

import android.os.Bundle
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.terrakok.cicerone.android.support.SupportAppScreen

class `TimerBlockingView$$State` : MvpViewState<TimerBlockingView>(), TimerBlockingView {

    override fun showChangeAppModeDialog(
        blockingType: BlockingType,
        blockingObject: BlockingObject
    ) {
        val command = ShowChangeAppModeDialogCommand(blockingType, blockingObject)
        // The command is registered before the view check, so a call made while no view is
        // attached is still held by the queue.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // it is applied through apply.
        if (hasNotView()) return

        views.forEach {
            it.showChangeAppModeDialog(blockingType, blockingObject)
        }

        // afterApply lets the strategy remove a one-shot command once it has been delivered.
        viewCommands.afterApply(command)
    }

    override fun selectTab(tab: SupportAppScreen) {
        val command = SelectTabCommand(tab)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.selectTab(tab)
        }

        viewCommands.afterApply(command)
    }


    override fun showErrorDialog(id: String, message: String?, data: Bundle) {
        val command = ShowErrorDialogCommand(id, message, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorDialog(id, message, data)
        }

        viewCommands.afterApply(command)
    }

    override fun showEditView(show: Boolean) {
        val command = ShowEditViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showEditView(show)
        }

        viewCommands.afterApply(command)
    }

    override fun setTimerData(timer: Long) {
        val command = SetTimerDataCommand(timer)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setTimerData(timer)
        }

        viewCommands.afterApply(command)
    }

    override fun showSelectTimeDialog() {
        val command = ShowSelectTimeDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showSelectTimeDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores its arguments so that a view attached later receives the same call
     * through apply; the first constructor argument is the tag Moxy uses to identify the command.
     */
    inner class ShowChangeAppModeDialogCommand(
        val blockingType: BlockingType,
        val blockingObject: BlockingObject
    ) :
        ViewCommand<TimerBlockingView>("showChangeAppModeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TimerBlockingView) {
            view.showChangeAppModeDialog(blockingType, blockingObject)
        }
    }

    inner class SelectTabCommand(val tab: SupportAppScreen) :
        ViewCommand<TimerBlockingView>("selectTab", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TimerBlockingView) {
            view.selectTab(tab)
        }
    }

    /**
     * The field is named dialogId, while the view method's parameter is id; apply passes the field
     * in that position.
     */
    inner class ShowErrorDialogCommand(val dialogId: String, val message: String?, val data: Bundle) :
        ViewCommand<TimerBlockingView>(
            "showErrorDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TimerBlockingView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    /**
     * Each new command of this type replaces any earlier showEditView in the queue, so a
     * reattached view receives only the latest visibility.
     */
    inner class ShowEditViewCommand(val show: Boolean) :
        ViewCommand<TimerBlockingView>(
            "showEditView",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: TimerBlockingView) {
            view.showEditView(show)
        }
    }

    /**
     * Each tick issued while no view is attached is queued separately; on attach, the ticks are
     * applied in order and then removed.
     */
    inner class SetTimerDataCommand(val time: Long) :
        ViewCommand<TimerBlockingView>(
            "setTimerData",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: TimerBlockingView) {
            view.setTimerData(time)
        }
    }

    inner class ShowSelectTimeDialogCommand(): ViewCommand<TimerBlockingView>(
        "showSelectTimeDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: TimerBlockingView) {
            view.showSelectTimeDialog()
        }

    }

}
