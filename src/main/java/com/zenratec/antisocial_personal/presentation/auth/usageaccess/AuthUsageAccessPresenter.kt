/*
 * Runs the usage-access step of the auth wizard. The wizard moves on once the blocking permission
 * is granted, either when Next finds it granted or when the delegate later emits true. Without the
 * permission, Next opens the usage-access activity instead.
 */
package com.zenratec.antisocial_personal.presentation.auth.usageaccess

import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizardStep.USAGE_ACCESS
import com.zenratec.antisocial_personal.presentation.global.BasePresenter

class AuthUsageAccessPresenter(
	private val authWizard: AuthWizard,
	private val usageAccessPermissionDelegate: UsageAccessPermissionDelegate
) : BasePresenter<AuthUsageAccessView>() {

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		// Subscribed on first attach, so a true result emitted at any later time moves the wizard
		// on; false is ignored.
		connect(usageAccessPermissionDelegate.observeUsageResult()
			.subscribe {
				if (it) {
					authWizard.moveNext(USAGE_ACCESS)
				}
			}
		)
	}

	fun onNextPressed() {
		if (usageAccessPermissionDelegate.isPermissionForBlockingGranted()) {
			authWizard.moveNext(USAGE_ACCESS)
		} else {
			usageAccessPermissionDelegate.startUsageAccessActivity()
		}
	}

	fun onBackPressed() = authWizard.moveBack(USAGE_ACCESS)
}
