package com.zenratec.antisocial_personal.presentation.auth.getstarted

import com.a.a.b.a_2
import com.a.a.i
import com.a.a.m

/**
 * Supplies a fresh state object on every getViewState call.
 */
class `AuthGetStartedPresenter$$ViewStateProvider` : m() {
    override fun getViewState(): a_2<out i> = `AuthGetStartedView$$State`()
}
