package com.zenratec.antisocial_personal.presentation.auth.agerange

import com.a.a.b.a_2
import com.a.a.i
import com.a.a.m

/**
 * Each call supplies a new AuthAgeRangeView$$State.
 */
class `AuthAgeRangePresenter$$ViewStateProvider` : m() {

    public override fun getViewState(): a_2<out i> = `AuthAgeRangeView$$State`()
}
