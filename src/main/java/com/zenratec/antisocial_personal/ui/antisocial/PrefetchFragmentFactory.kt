package com.zenratec.antisocial_personal.ui.antisocial

import g.a_2
import g.e_2
import g.f_2

/**
 * Builds a new PrefetchFragment on every call and fills its injected fields; with no scope
 * annotation nothing is cached.
 */
class `PrefetchFragment$$Factory` : a_2<PrefetchFragment> {

    private val memberInjector: e_2<PrefetchFragment> = `PrefetchFragment$$MemberInjector`()

    override fun createInstance(scope: f_2): PrefetchFragment {
        val targetScope = getTargetScope(scope)
        val fragment = PrefetchFragment()

        memberInjector.inject(fragment, targetScope)
        return fragment
    }

    /**
     * Fields are injected from the given scope itself.
     */
    override fun getTargetScope(scope: f_2): f_2 = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
