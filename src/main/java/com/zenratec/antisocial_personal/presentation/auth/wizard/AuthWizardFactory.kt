/*
 * A Toothpick factory that builds AuthWizard with a Router taken from the given scope, which
 * getTargetScope returns unchanged. It reports no scope or singleton annotation, and
 * createInstance constructs a new wizard on every call.
 */
package com.zenratec.antisocial_personal.presentation.auth.wizard

import ru.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

class `AuthWizard$$Factory` : Factory<AuthWizard> {
    override fun createInstance(scope: Scope): AuthWizard {
        val router = getTargetScope(scope).getInstance(Router::class.java)
        return AuthWizard(router)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
