package com.zenratec.antisocial_personal.presentation.auth.help

import com.zenratec.antisocial_personal.model.interactor.auth.AuthInteractor
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

import g.a_2
import g.f_2

/**
 * createInstance builds a new presenter on every call and resolves all three dependencies from one
 * scope.
 */
class `AuthHelpPresenter$$Factory` : a_2<AuthHelpPresenter> {
    override fun createInstance(scope: f_2): AuthHelpPresenter {
        getTargetScope(scope).run {
            return AuthHelpPresenter(
                    authInteractor = getInstance(AuthInteractor::class.java),
                    authWizard = getInstance(AuthWizard::class.java),
                    errorHandler = getInstance(ErrorHandler::class.java)
            )
        }
    }

    /**
     * Resolves from the scope passed in, not a parent one.
     */
    override fun getTargetScope(scope: f_2): f_2 = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
