/*
 * Decides where the app starts. With an existing login it loads the account and opens the main
 * flow; otherwise it logs in anonymously and then either opens that flow or starts the wizard.
 * Errors show a dialog, and submitting it reruns the whole check.
 */
package com.zenratec.antisocial_personal.presentation.registration.sync

import android.os.Bundle
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import ru.terrakok.cicerone.Router

class LaunchPresenter(
	private val registrationInteractor: RegistrationInteractor,
	private val router: Router,
	private val registrationWizard: RegistrationWizard,
	private val errorHandler: ErrorHandler
) : BasePresenter<LaunchView>() {

	fun onErrorDialogSubmitClicked(dialogId: String, parameter: Bundle?) {
		when (dialogId) {
			ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
				// The launch check restarts after logout whether the logout succeeded or failed.
				registrationInteractor.logout()
					.subscribe({
						startLaunchRequests()
					}, {
						startLaunchRequests()
					}).connect()
			}
			else -> startLaunchRequests()
		}
	}

	/**
	 * Moxy calls this once, when the first view attaches, so a recreated view does not repeat the
	 * requests.
	 */
	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		startLaunchRequests()
	}

	fun onBackPressed() {
		router.exit()
	}

	private fun startLaunchRequests() {
		if (registrationInteractor.isLoggedIn()) {
			registrationInteractor.getAccount()
				.subscribe({
					// newRootScreen clears the back stack, so pressing back does not return here.
					router.newRootScreen(Screens.AntiSocialFlow())
				}, { t ->
					errorHandler.proceed(t) { dialogId, message ->
						viewState.showErrorDialog(dialogId, message)
					}
				}).connect()
		} else {
			registrationInteractor.anonymousLogin()
				.subscribe({
					if (it) {
						router.newRootScreen(Screens.AntiSocialFlow())
					} else {
						registrationWizard.startWizard()
					}
				}, { t ->
					errorHandler.proceed(t) { dialogId, message ->
						viewState.showErrorDialog(dialogId, message)
					}
				})
				.connect()
		}
	}

}
