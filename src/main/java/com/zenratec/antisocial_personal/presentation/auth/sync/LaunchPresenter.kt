/*
 * Decides where the app goes at launch. A logged-in user has the account synced and is then routed
 * to a deep-link flow or to AntiSocialFlow. Anyone else gets an anonymous login attempt, and the
 * auth wizard opens if that does not log in. Any failure becomes an error dialog, and clicking
 * that dialog reruns the same requests.
 */
package com.zenratec.antisocial_personal.presentation.auth.sync

import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.model.interactor.auth.AuthInteractor
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.toothpick.DeepLinkHandler
import ru.terrakok.cicerone.Router

class LaunchPresenter(
	private val deepLinkHandler: DeepLinkHandler,
	private val authInteractor: AuthInteractor,
	private val router: Router,
	private val authWizard: AuthWizard,
	private val errorHandler: ErrorHandler
) : BasePresenter<LaunchView>() {

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		startLaunchRequests()
	}

	fun onErrorDialogClicked(dialogId: String) {
		// The logout dialog drops the current session before the launch requests are retried
		when (dialogId){
			"authorization and logout dialog" -> authInteractor.logout()
		}
		// The retry runs for every dialog id, not only for the logout one.
		startLaunchRequests()
	}

	/**
	 * The branch is picked by isLoggedIn on each call, so a retry after logout takes the
	 * anonymous-login path.
	 */
	private fun startLaunchRequests() = if (authInteractor.isLoggedIn()) {
		connect(authInteractor.syncAccount().subscribe({
			// The deep link is checked only after the sync succeeds; when one is pending, it
			// replaces the default screen.
			router.navigateTo(if (deepLinkHandler.isDeepLinkFlow()) deepLinkHandler.createDeepLinkFlow() else Screens.AntiSocialFlow)
		}, {
			// ErrorHandler turns the throwable into a dialog id and message; onErrorDialogClicked
			// matches on that id.
			errorHandler.proceed(it) { dialogId, message -> viewState.showErrorDialog(dialogId, message) }
		}))
	} else {
		// The emitted Boolean picks the next step: true goes to AntiSocialFlow and false starts
		// the wizard.
		connect(authInteractor.anonymousLogin().subscribe( { isLoggedIn->
			if (isLoggedIn) {
				router.navigateTo(Screens.AntiSocialFlow)
			} else {
				authWizard.startWizard()
			}
		}, {
			errorHandler.proceed(it) { dialogId, message -> viewState.showErrorDialog(dialogId, message) }
		} ))
	}

	fun onBackPressed() {
		router.exit()
	}
}
