/*
 * Relays BlackListView calls from a presenter to the attached views while keeping a command queue
 * for views that attach later. Each override builds a command, calls beforeApply, returns early
 * when there is no view, loops over the views, and finishes with afterApply. Tab selection, search
 * state and the disable flag use AddToEndSingleStrategy, so only the newest of each survives for
 * replay. Messages, error dialogs, the change-mode dialog and the analytics call use
 * OneExecutionStateStrategy and reach a view once. The inner command classes are what the queue
 * replays, and each calls the same view method with its stored arguments.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to the attached views; a view that
 * attaches later gets the commands its strategy kept.
 */
class `BlackListView$$State` : MvpViewState<BlackListView>(), BlackListView {

    override fun selectTab(tabKey: String) {
        val command = SelectTabCommand(tabKey)
        // beforeApply goes first so that the queue holds the command even if the early return
        // below is taken.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so a one-shot command waits in the queue and is
        // delivered when a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectTab(tabKey)
        }

        // selectTab uses AddToEndSingleStrategy, so afterApply keeps this command until a later
        // selectTab replaces it. For example, selectTab("a") followed by selectTab("b") while
        // detached leaves only the "b" command to replay.
        viewCommands.afterApply(command)
    }

    override fun setSearchState(searching: Boolean) {
        val command = SetSearchStateCommand(searching)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setSearchState(searching)
        }

        viewCommands.afterApply(command)
    }

    override fun showDisable(disable: Boolean) {
        // Only the latest disable state is replayed: showDisable(true) followed by
        // showDisable(false) leaves a reattached view seeing false alone.
        val command = ShowDisableCommand(disable)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDisable(disable)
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

        // afterApply drops the message command once the views have shown it, so a view that
        // reattaches does not repeat the message.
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

    override fun showChangeAppModeDialog(blockingMode: BlockingType, blockingObject: BlockingObject) {
        // The command stores blockingMode and blockingObject by reference, so if the dialog is
        // queued while detached, the view later receives those same objects.
        val command = ShowChangeAppModeDialogCommand(blockingMode, blockingObject)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChangeAppModeDialog(blockingMode, blockingObject)
        }

        viewCommands.afterApply(command)
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        // Like the dialogs, this is delivered once, and a view attaching after delivery does not
        // receive the FirebaseAnalytics instance again.
        val command = SetAnalyticsCurrentScreenCommand(firebaseAnalytics)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }

        viewCommands.afterApply(command)
    }

    inner class SelectTabCommand(
            val tabKey: String
    ) : ViewCommand<BlackListView>("selectTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.selectTab(tabKey)
        }
    }

    inner class SetSearchStateCommand(
            val searching: Boolean
    ) : ViewCommand<BlackListView>("setSearchState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.setSearchState(searching)
        }
    }

    inner class ShowDisableCommand(
            val disable: Boolean
    ) : ViewCommand<BlackListView>("showDisable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.showDisable(disable)
        }
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<BlackListView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.showMessage(message)
        }
    }

    inner class ShowErrorDialogCommand(
            val dialogId: String,
            val message: String?,
            val data: Bundle?
    ) : ViewCommand<BlackListView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    inner class ShowChangeAppModeDialogCommand(
            val blockingMode: BlockingType,
            val blockingObject: BlockingObject
    ) : ViewCommand<BlackListView>("showChangeAppModeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.showChangeAppModeDialog(blockingMode, blockingObject)
        }
    }

    inner class SetAnalyticsCurrentScreenCommand(
            val firebaseAnalytics: FirebaseAnalytics
    ) : ViewCommand<BlackListView>("setAnalyticsCurrentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlackListView) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }
    }
}
