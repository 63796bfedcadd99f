/*
 * Assembles RegistrationHelpPresenter from three lookups in the caller's scope: a
 * RegistrationInteractor, the RegistrationWizard and an ErrorHandler. Each annotation flag reports
 * false.
 */
package com.zenratec.antisocial_personal.presentation.registration.help

import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new presenter on every call, resolving its dependencies from the scope passed in.
 */
class RegistrationHelpPresenter__Factory : Factory<RegistrationHelpPresenter> {
    override fun createInstance(scope: Scope): RegistrationHelpPresenter {
        val targetScope = getTargetScope(scope)
        // The lookups sit inside the constructor call, so they run in argument order, interactor
        // first. The three types are distinct, so reordering them against the constructor would
        // not compile.
        return RegistrationHelpPresenter(
            targetScope.getInstance(RegistrationInteractor::class.java),
            targetScope.getInstance(RegistrationWizard::class.java),
            targetScope.getInstance(ErrorHandler::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
