/*
 * Sends the gender and age that the wizard collected to the server when the help step finishes,
 * then advances the wizard. A progress overlay covers the request. Failures go through the error
 * handler to a dialog, and submitting that dialog either logs out or retries the same request.
 */
package com.zenratec.antisocial_personal.presentation.registration.help

import android.os.Bundle
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizardStep

class RegistrationHelpPresenter(
	private val registrationInteractor: RegistrationInteractor,
	private val registrationWizard: RegistrationWizard,
	private val errorHandler: ErrorHandler
) : BasePresenter<RegistrationHelpView>() {

	/**
	 * A logout dialog id calls errorHandler.logout(true); any other id repeats the request.
	 */
	fun onErrorDialogSubmitClicked(dialogId: String, parameter: Bundle?) {
		when (dialogId) {
			ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
				errorHandler.logout(true)
			}
			else -> loginToServer()
		}
	}

	fun onBackPressed() {
		registrationWizard.moveBack(RegistrationWizardStep.HELP)
	}

	fun nextPressed() {
		loginToServer()
	}

	private fun loginToServer() {
		// createWizardData throws if earlier steps did not set gender and age.
		val (gender, age) = registrationWizard.createWizardData()
		registrationInteractor.sendWizardData(
			gender = gender,
			age = age
		)
			.doOnSubscribe {
				viewState.showFullScreenProgress(true)
			}
			.doOnTerminate {
				viewState.showFullScreenProgress(false)
			}
			.subscribe(
				{
					// Reached only after the server accepts the data.
					registrationWizard.moveNext(RegistrationWizardStep.HELP)
				}, { t ->
					handleError(t)
				}
			).connect()
	}

	private fun handleError(t: Throwable) {
		errorHandler.proceed(t) { dialogId, message ->
			viewState.showErrorDialog(dialogId, message)
		}
	}

}
