/*
 * Keeps and replays MainTabsView calls for Moxy. Each method wraps its arguments in a command,
 * records it in the command queue, passes it to every attached view, and then tells the queue it
 * was applied. The strategy named by each command decides what the queue keeps, so a view that
 * attaches later receives the saved commands in order. When no view is attached, the call stops
 * after recording.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MainTabsView$$State` : MvpViewState<MainTabsView>(), MainTabsView {

    /**
     * AddToEndSingleStrategy keeps only the newest command with this tag, placed at the queue end.
     * So if true is followed by false, a reattached view sees just false.
     */
    inner class SetSearchStateCommand(
            val searching: Boolean
    ) : ViewCommand<MainTabsView>("setSearchState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainTabsView) = view.setSearchState(searching)
    }

    /**
     * OneExecutionStateStrategy runs the command once. It stays queued while no view is attached
     * and is dropped after it is applied.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<MainTabsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainTabsView) = view.showMessage(message)
    }

    inner class SelectTabCommand(
            val screenKey: String
    ) : ViewCommand<MainTabsView>("selectTab", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainTabsView) = view.selectTab(screenKey)
    }

    inner class ShowErrorDialogCommand(
            val dialogId: String,
            val message: String?,
            val data: Bundle?
    ) : ViewCommand<MainTabsView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainTabsView) = view.showErrorDialog(dialogId, message, data)
    }

    inner class ShowEstimateDialogCommand
        : ViewCommand<MainTabsView>("showEstimateDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainTabsView) = view.showEstimateDialog()
    }

    override fun setSearchState(searching: Boolean) {
        val command = SetSearchStateCommand(searching)
        // Recording comes before the view check, so a call made while no view is attached is still
        // queued for the next attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setSearchState(searching) }

        // afterApply lets the strategy remove the delivered command. The early return skips it,
        // which leaves the command waiting.
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    override fun selectTab(screenKey: String) {
        val command = SelectTabCommand(screenKey)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.selectTab(screenKey) }

        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        val command = ShowErrorDialogCommand(dialogId, message, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(dialogId, message, data) }

        viewCommands.afterApply(command)
    }

    override fun showEstimateDialog() {
        val command = ShowEstimateDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEstimateDialog() }

        viewCommands.afterApply(command)
    }
}
