/*
 * Hands RegistrationGetStartedPresenter the RegistrationWizard that the caller's scope provides,
 * because getTargetScope returns that scope unchanged. When the scope binds the wizard as one
 * shared instance, this presenter works on the same wizard as the other registration screens. All
 * five annotation flags report false.
 */
package com.zenratec.antisocial_personal.presentation.registration.getstarted

import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new presenter on every call, resolving its dependencies from the scope passed in.
 */
class RegistrationGetStartedPresenter__Factory : Factory<RegistrationGetStartedPresenter> {
    override fun createInstance(scope: Scope): RegistrationGetStartedPresenter {
        val targetScope = getTargetScope(scope)
        return RegistrationGetStartedPresenter(
            targetScope.getInstance(RegistrationWizard::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
