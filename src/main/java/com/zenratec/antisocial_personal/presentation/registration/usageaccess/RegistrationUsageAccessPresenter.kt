/*
 * Forwards the usage-access screen's back and next presses to the shared RegistrationWizard,
 * tagged USAGE_ACCESS so the wizard ignores them unless it is on that step. Next advances at once
 * if the permission is granted; otherwise it waits on the permission result stream.
 */
package com.zenratec.antisocial_personal.presentation.registration.usageaccess

import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizardStep

class RegistrationUsageAccessPresenter(
    private val registrationWizard: RegistrationWizard,
    private val permissionDelegate: PermissionDelegate
) : BasePresenter<RegistrationUsageAccessView>() {

    fun onBackPressed() {
        registrationWizard.moveBack(RegistrationWizardStep.USAGE_ACCESS)
    }

    fun onNextPressed() {
        if (permissionDelegate.isPermissionGranted(PermissionType.USAGE_ACCESS)) {
            registrationWizard.moveNext(RegistrationWizardStep.USAGE_ACCESS)
        } else {
            connect(
                permissionDelegate.observePermissionResult(PermissionType.USAGE_ACCESS)
                    .subscribe {
                        // False leaves the user here, and a later true that arrives after the step
                        // has moved on is ignored by the wizard.
                        if (it) registrationWizard.moveNext(RegistrationWizardStep.USAGE_ACCESS)
                    }
            )
        }
    }
}
