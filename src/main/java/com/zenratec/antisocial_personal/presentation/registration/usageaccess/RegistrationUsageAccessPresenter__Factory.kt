/*
 * Builds RegistrationUsageAccessPresenter from the RegistrationWizard and a PermissionDelegate,
 * both taken from the scope given to createInstance, since getTargetScope returns it unchanged.
 * The wizard goes first and the delegate second, matching the constructor. With distinct types, a
 * swap would not compile. All annotation flags report false.
 */
package com.zenratec.antisocial_personal.presentation.registration.usageaccess

import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new presenter on every call, resolving its dependencies from the scope passed in.
 */
class RegistrationUsageAccessPresenter__Factory : Factory<RegistrationUsageAccessPresenter> {
    override fun createInstance(scope: Scope): RegistrationUsageAccessPresenter {
        val targetScope = getTargetScope(scope)
        return RegistrationUsageAccessPresenter(
            targetScope.getInstance(RegistrationWizard::class.java),
            targetScope.getInstance(PermissionDelegate::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
