/*
 * Creates AuthHelpPresenter for Toothpick, resolving AuthInteractor, AuthWizard and ErrorHandler
 * from the given scope and building a new presenter on each call; no scope or singleton annotation
 * is reported.
 */
package com.zenratec.antisocial_personal.presentation.auth.help

import com.zenratec.antisocial_personal.model.interactor.auth.AuthInteractor
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

import toothpick.Factory
import toothpick.Scope

class `AuthHelpPresenter$$Factory` : Factory<AuthHelpPresenter> {
    override fun createInstance(scope: Scope): AuthHelpPresenter {
        // run makes the scope the receiver for all three getInstance calls, and the return inside
        // the inline lambda exits createInstance itself.
        getTargetScope(scope).run {
            return AuthHelpPresenter(
                    authInteractor = getInstance(AuthInteractor::class.java),
                    authWizard = getInstance(AuthWizard::class.java),
                    errorHandler = getInstance(ErrorHandler::class.java)
            )
        }
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
