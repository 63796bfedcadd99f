/*
 * Stands between a presenter and its BlackListTabView instances. Each method wraps its arguments
 * in a command, registers the command with the queue, forwards the call to every attached view,
 * and then lets the queue apply its strategy. Mode, app list and refreshing commands keep only
 * their newest instance for replay to views that attach later, while messages and error dialogs
 * are delivered once. beforeApply must come before delivery so that the command is queued even
 * when no view is attached.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import android.os.Bundle
import androidx.paging.PagedList
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabMode

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to the attached views; a view that
 * attaches later gets the commands its strategy kept.
 */
class `BlackListTabView$$State` : MvpViewState<BlackListTabView>(), BlackListTabView {

    override fun showModeInfo(mode: BlackListTabMode) {
        val command = ShowModeInfoCommand(mode)
        viewCommands.beforeApply(command)

        // With no attached view, the method returns before afterApply and the command stays
        // queued, so a message sent while detached is shown on the next attach.
        if (hasNotView()) {
            return
        }

        // views can hold several attached views, and each receives the call directly rather than
        // through the queue.
        for (view in views) {
            view.showModeInfo(mode)
        }

        viewCommands.afterApply(command)
    }

    override fun setApps(apps: PagedList<App>) {
        // The command keeps the same PagedList reference, so a replay gives a reattached view that
        // list object as it stands at replay time.
        val command = SetAppsCommand(apps)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setApps(apps)
        }

        // Under AddToEndSingleStrategy, afterApply leaves the command queued, and the next setApps
        // removes it when its own beforeApply runs.
        viewCommands.afterApply(command)
    }

    override fun setRefreshing(refreshing: Boolean) {
        val command = SetRefreshingCommand(refreshing)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setRefreshing(refreshing)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        // Here afterApply removes ShowMessageCommand from the queue, so a view attaching later
        // does not see the message again.
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(dialogId: String, message: String?, data: Bundle?) {
        val command = ShowErrorDialogCommand(dialogId, message, data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorDialog(dialogId, message, data)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowModeInfoCommand(
            val mode: BlackListTabMode
    ) : ViewCommand<BlackListTabView>("showModeInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlackListTabView) {
            view.showModeInfo(mode)
        }
    }

    inner class SetAppsCommand(
            val apps: PagedList<App>
    ) : ViewCommand<BlackListTabView>("setApps", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlackListTabView) {
            view.setApps(apps)
        }
    }

    inner class SetRefreshingCommand(
            val refreshing: Boolean
    ) : ViewCommand<BlackListTabView>("setRefreshing", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlackListTabView) {
            view.setRefreshing(refreshing)
        }
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<BlackListTabView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlackListTabView) {
            view.showMessage(message)
        }
    }

    inner class ShowErrorDialogCommand(
            val dialogId: String,
            val message: String?,
            val data: Bundle?
    ) : ViewCommand<BlackListTabView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlackListTabView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }
}
