/*
 * Records each PrefetchView call as a Moxy command and forwards it to every attached view, so a
 * call made while no view is attached is replayed once one attaches. Each public method builds its
 * command, registers it with viewCommands, then either stops early or calls all views before
 * marking the command applied. All four commands use OneExecutionStateStrategy, so each runs on a
 * view at most once and is then dropped from the queue.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.prefetch

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PrefetchView$$State` : MvpViewState<PrefetchView>(), PrefetchView {

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        val command = SetAnalyticsCurrentScreenCommand(firebaseAnalytics)
        // Registering before the view check keeps the command queued even when no view is attached
        // yet.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the one-shot command stays pending until a view
        // attaches and receives it.
        if (hasNotView()) return
        views.forEach {
            it.setAnalyticsCurrentScreen(firebaseAnalytics)
        }
        // afterApply lets the one-shot strategy remove the command, so reattaching the view does
        // not show it again.
        viewCommands.afterApply(command)
    }

    override fun showAuthenticationDialog() {
        val command = ShowAuthenticationDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showAuthenticationDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun showConvertAnonymousUserDialog() {
        val command = ShowConvertAnonymousUserDialogCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showConvertAnonymousUserDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(tag: String, message: String?, data: Bundle?) {
        // The tag is stored as dialogId and handed back unchanged on replay, together with the
        // nullable message and bundle.
        val command = ShowErrorDialogCommand(tag, message, data)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach {
            it.showErrorDialog(tag, message, data)
        }
        viewCommands.afterApply(command)
    }


    inner class ShowAuthenticationDialogCommand :
        ViewCommand<PrefetchView>("showAuthenticationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PrefetchView) {
            view.showAuthenticationDialog()
        }
    }

    inner class ShowConvertAnonymousUserDialogCommand :
        ViewCommand<PrefetchView>("showConvertAnonymousUserDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PrefetchView) {
            view.showConvertAnonymousUserDialog()
        }
    }

    inner class ShowErrorDialogCommand(
        val dialogId: String, val message: String?, val data: Bundle?
    ) :
        ViewCommand<PrefetchView>("showErrorDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PrefetchView) {
            view.showErrorDialog(dialogId, message, data)
        }
    }

    inner class SetAnalyticsCurrentScreenCommand(
        val firebaseAnalytics: FirebaseAnalytics
    ) :
        ViewCommand<PrefetchView>("setAnalyticsCurrentScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PrefetchView) {
            view.setAnalyticsCurrentScreen(firebaseAnalytics)
        }
    }

}
