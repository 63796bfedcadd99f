/*
 * Toothpick factory that creates PrefetchFragment with its no-argument constructor and fills its
 * members through PrefetchFragment$$MemberInjector, using the scope it was asked with.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `PrefetchFragment$$Factory` : Factory<PrefetchFragment> {

    private val memberInjector: MemberInjector<PrefetchFragment> = `PrefetchFragment$$MemberInjector`()

    override fun createInstance(scope: Scope): PrefetchFragment {
        val targetScope = getTargetScope(scope)
        val fragment = PrefetchFragment()

        memberInjector.inject(fragment, targetScope)
        return fragment
    }

    /**
     * Returning the caller's scope, together with both annotation flags being false, means the
     * fragment is not tied to any particular scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
