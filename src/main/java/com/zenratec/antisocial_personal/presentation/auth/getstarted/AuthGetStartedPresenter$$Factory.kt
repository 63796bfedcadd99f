/*
 * Builds AuthGetStartedPresenter for Toothpick by fetching AuthWizard from the given scope,
 * creating a new presenter on every createInstance call.
 */
package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard

import toothpick.Factory
import toothpick.Scope

class `AuthGetStartedPresenter$$Factory` : Factory<AuthGetStartedPresenter> {
    override fun createInstance(scope: Scope): AuthGetStartedPresenter {
        return AuthGetStartedPresenter(authWizard = getTargetScope(scope).getInstance(AuthWizard::class.java))
    }

    /**
     * The scope passed in is used unchanged, so AuthWizard must be resolvable from it.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
