package com.zenratec.antisocial_personal.presentation.auth.choosegender

import com.a.a.b.a_2
import com.a.a.i
import com.a.a.m

/**
 * Supplies a fresh state object on every getViewState call.
 */
class `AuthChooseGenderPresenter$$ViewStateProvider` : m() {
    override fun getViewState(): a_2<out i> = `AuthChooseGenderView$$State`()
}
