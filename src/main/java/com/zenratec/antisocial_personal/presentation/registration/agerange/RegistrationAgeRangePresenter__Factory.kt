package com.zenratec.antisocial_personal.presentation.auth.agerange

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import g.a_2
import g.f_2

/**
 * Builds the presenter with the AuthWizard from the given scope. getTargetScope returns that scope
 * unchanged, and both annotation checks report false.
 */
class `AuthAgeRangePresenter$$Factory` : a_2<AuthAgeRangePresenter> {
    override fun createInstance(scope: f_2): AuthAgeRangePresenter {
        val authWizard = getTargetScope(scope).getInstance(AuthWizard::class.java)
        return AuthAgeRangePresenter(authWizard)
    }

    override fun getTargetScope(scope: f_2): f_2 = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
