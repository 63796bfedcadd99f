/*
 * Moxy view state for BlockingView. Each interface call is wrapped in a command and passed through
 * viewCommands so its strategy can store it, then it runs on every attached view. With no view
 * attached, the stored command waits and is replayed on the next attach. AddToEndSingle commands
 * keep only their latest instance per tag, so the last tab, mode and disable flag are restored.
 * OneExecution commands are dropped after running once, so messages, dialogs and analytics calls
 * are not repeated when a view reattaches.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BlockingView$$State` : MvpViewState<BlockingView>(), BlockingView {

    override fun selectTab(type: BlockingType) {
        val command = this.SelectTabCommand(type)
        // beforeApply must run before the view check so the command is kept even while no view is
        // attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectTab(type)
        }

        // afterApply lets the strategy clean up; for OneExecution commands this removes the
        // command once it has run.
        viewCommands.afterApply(command)
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        val command = this.SetAnalyticsCurrentScreenCommand(firebaseAnalytics)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }

        viewCommands.afterApply(command)
    }

    override fun setCurrentBlockingMode(type: BlockingType) {
        val command = this.SetCurrentBlockingModeCommand(type)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCurrentBlockingMode(type)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Follows the same pattern as selectTab, but this command is one-shot, so a mode-change dialog
     * request is not shown again on reattach.
     */
    override fun showChangeAppModeDialog(type: BlockingType, blockingObject: BlockingObject) {
        val command = this.ShowChangeAppModeDialogCommand(type, blockingObject)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showChangeAppModeDialog(type, blockingObject)
        }

        viewCommands.afterApply(command)
    }

    override fun showDisable(isDisableMode: Boolean) {
        val command = this.ShowDisableCommand(isDisableMode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showDisable(isDisableMode)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = this.ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The "selectTab" tag with AddToEndSingle means a new tab selection replaces the stored one
     * instead of piling up.
     */
    inner class SelectTabCommand(
            val blockingType: BlockingType
    ) : ViewCommand<BlockingView>("selectTab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlockingView) {
            view.selectTab(blockingType)
        }
    }

    /**
     * Holds the FirebaseAnalytics reference until the command runs on a view.
     */
    inner class SetAnalyticsCurrentScreenCommand(
            val firebaseAnalytics: FirebaseAnalytics
    ) : ViewCommand<BlockingView>("setAnalyticsCurrentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlockingView) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }
    }

    inner class SetCurrentBlockingModeCommand(
            val blockingType: BlockingType
    ) : ViewCommand<BlockingView>("setCurrentBlockingMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlockingView) {
            view.setCurrentBlockingMode(blockingType)
        }
    }

    inner class ShowChangeAppModeDialogCommand(
            val blockingType: BlockingType,
            val blockingObject: BlockingObject
    ) : ViewCommand<BlockingView>("showChangeAppModeDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlockingView) {
            view.showChangeAppModeDialog(blockingType, blockingObject)
        }
    }

    inner class ShowDisableCommand(
            val isDisableMode: Boolean
    ) : ViewCommand<BlockingView>("showDisable", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BlockingView) {
            view.showDisable(isDisableMode)
        }
    }

    /**
     * One-shot, so a message that was already shown is not repeated when a view reattaches.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<BlockingView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlockingView) {
            view.showMessage(message)
        }
    }

}
