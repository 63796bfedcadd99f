package com.zenratec.antisocial_personal.presentation.auth.choosegender

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard

import g.a_2
import g.f_2

/**
 * createInstance builds a new presenter on every call, taking the wizard from the resolved scope.
 */
class `AuthChooseGenderPresenter$$Factory` : a_2<AuthChooseGenderPresenter> {
    override fun createInstance(scope: f_2): AuthChooseGenderPresenter {
        return AuthChooseGenderPresenter(authWizard = getTargetScope(scope).getInstance(AuthWizard::class.java))
    }

    /**
     * Resolves from the scope passed in, not a parent one.
     */
    override fun getTargetScope(scope: f_2): f_2 = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
