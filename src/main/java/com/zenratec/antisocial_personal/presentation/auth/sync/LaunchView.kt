package com.zenratec.antisocial_personal.presentation.auth.sync

import com.a.a.MvpView

interface LaunchView : MvpView {
	/**
	 * dialogId and message may both be null at this level.
	 */
	fun showErrorDialog(dialogId: String?, message: String?)
}
