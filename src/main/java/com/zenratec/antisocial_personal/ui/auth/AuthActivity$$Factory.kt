/*
 * Builds AuthActivity instances for Toothpick. createInstance makes a bare activity and then fills
 * its injected fields in the given scope, which is used unchanged because no scope annotation
 * narrows it.
 */
package com.zenratec.antisocial_personal.ui.auth

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `AuthActivity$$Factory` : Factory<AuthActivity> {
    private val memberInjector: MemberInjector<AuthActivity> = `AuthActivity$$MemberInjector`()

    override fun createInstance(scope: Scope): AuthActivity {
        val targetScope = getTargetScope(scope)

        val activity = AuthActivity()
        // The fields are filled only after construction.
        memberInjector.inject(activity, targetScope)
        return activity
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope
}
