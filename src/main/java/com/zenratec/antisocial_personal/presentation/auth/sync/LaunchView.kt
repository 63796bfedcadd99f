/*
 * Screen contract for launch: shows an error dialog with nullable arguments.
 */
package com.zenratec.antisocial_personal.presentation.auth.sync

import com.arellomobile.mvp.MvpView

interface LaunchView : MvpView {
	fun showErrorDialog(dialogId: String?, message: String?)
}
