/*
 * Queues calls to ConvertAnonymousUserView as Moxy commands and forwards them to attached views,
 * following the same sequence of beforeApply, view check, call and afterApply in both methods.
 * Both commands use AddToEndSingleStrategy, so only the latest of each kind is kept and replayed
 * to a view that attaches later.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ConvertAnonymousUserView$$State` : MvpViewState<ConvertAnonymousUserView>(), ConvertAnonymousUserView {

    override fun closeDialog(email: String) {
        val command = CloseDialogCommand(email)
        this.viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.closeDialog(email)
        }

        this.viewCommands.afterApply(command)
    }

    override fun setError(error: String) {
        val command = SetErrorCommand(error)
        this.viewCommands.beforeApply(command)

        if(this.hasNotView()) {
            return
        }

        for (view in this.views) {
            view.setError(error)
        }

        this.viewCommands.afterApply(command)
    }

    inner class CloseDialogCommand(val email: String) :
            ViewCommand<ConvertAnonymousUserView>("closeDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConvertAnonymousUserView) {
            mvpView.closeDialog(this.email)
        }
    }

    /**
     * The latest error text stays queued, so a recreated view shows it again until a newer
     * setError replaces it.
     */
    inner class SetErrorCommand(val error: String) :
            ViewCommand<ConvertAnonymousUserView>("setError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ConvertAnonymousUserView) {
            mvpView.setError(error)
        }
    }
}
