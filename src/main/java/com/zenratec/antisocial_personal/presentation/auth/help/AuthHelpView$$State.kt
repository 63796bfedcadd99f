package com.zenratec.antisocial_personal.presentation.auth.help

import com.a.a.b.a_2
import com.a.a.b.b_2

class `AuthHelpView$$State` : a_2<AuthHelpView>(), AuthHelpView {

    /**
     * The command reaches mViewCommands.a even with no view attached; mViewCommands.b runs only
     * after attached views were updated.
     */
    override fun showErrorDialog(errorId: String, message: String?) {
        val command = ShowErrorDialogCommand(errorId, message)
        mViewCommands.a(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.showErrorDialog(errorId, message)
        }

        mViewCommands.b(command)
    }

    override fun showFullScreenProgress(show: Boolean) {
        val command = ShowFullScreenProgressCommand(show)
        mViewCommands.a(command)

        // With no views the method returns early, so mViewCommands.b is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (v in mViews) {
            v.showFullScreenProgress(show)
        }

        mViewCommands.b(command)
    }

    inner class ShowFullScreenProgressCommand constructor(val show: Boolean) : b_2<AuthHelpView>("showFullScreenProgress", com.a.a.b.a.a_2::class.java) {
        override fun apply(mvpView: AuthHelpView) {
            mvpView.showFullScreenProgress(show)
        }
    }


    /**
     * Built with a different class argument from the progress command, so error dialogs are
     * handled apart from it.
     */
    inner class ShowErrorDialogCommand constructor(val dialogId: String, val message: String?) : b_2<AuthHelpView>("showErrorDialog", com.a.a.b.a.b_2::class.java) {
        override fun apply(mvpView: AuthHelpView) {
            mvpView.showErrorDialog(dialogId, message)
        }
    }

}
