/*
 * Builds an AuthUsageAccessFragment for Toothpick and fills its injected members through the
 * paired member injector. Both scope flags return false, and getTargetScope hands back the scope
 * it receives, so injection resolves in whatever scope the caller passes.
 */
package com.zenratec.antisocial_personal.ui.auth

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `AuthUsageAccessFragment$$Factory` : Factory<AuthUsageAccessFragment> {

    private val memberInjector: MemberInjector<AuthUsageAccessFragment> = `AuthUsageAccessFragment$$MemberInjector`()

    override fun createInstance(scope: Scope): AuthUsageAccessFragment {
        val targetScope = getTargetScope(scope)
        val fragment = AuthUsageAccessFragment()
        // Injection runs before the fragment is returned, so its permission delegate is set before
        // any caller gets the instance.
        memberInjector.inject(fragment, targetScope)
        return fragment
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
