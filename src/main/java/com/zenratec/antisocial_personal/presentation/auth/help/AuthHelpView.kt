/*
 * Help-screen view: an error dialog keyed by id, and a progress toggle.
 */
package com.zenratec.antisocial_personal.presentation.auth.help

import com.arellomobile.mvp.MvpView

interface AuthHelpView : MvpView {

    fun showErrorDialog(errorId: String, message: String?)

    fun showFullScreenProgress(show: Boolean)

}
