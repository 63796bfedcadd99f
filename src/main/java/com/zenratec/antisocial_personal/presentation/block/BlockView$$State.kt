/*
 * Moxy view state for BlockView: it queues the analytics command and forwards it to every attached
 * view.
 */
package com.zenratec.antisocial_personal.presentation.block

import com.google.firebase.analytics.FirebaseAnalytics
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BlockView$$State` : MvpViewState<BlockView>(), BlockView {
    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        val command: ViewCommand<BlockView> = SetAnalyticsCurrentScreenCommand(firebaseAnalytics)
        // With the one-execution strategy, beforeApply queues the command and afterApply removes
        // it. If no view is attached the command stays queued and runs once on the next attach.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }
        viewCommands.afterApply(command)
    }

    inner class SetAnalyticsCurrentScreenCommand(val firebaseAnalytics: FirebaseAnalytics) :
        ViewCommand<BlockView>("setAnalyticsCurrentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BlockView) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }

    }
}
