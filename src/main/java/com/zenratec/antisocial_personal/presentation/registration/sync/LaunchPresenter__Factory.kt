/*
 * Assembles LaunchPresenter from four lookups: a RegistrationInteractor, a Cicerone Router, the
 * RegistrationWizard and an ErrorHandler. It asks for Router, not FlowRouter as
 * RegistrationWizard__Factory and SettingsPresenter__Factory do, so the scope needs a binding for
 * that exact type.
 */
package com.zenratec.antisocial_personal.presentation.registration.sync

import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import ru.terrakok.cicerone.Router
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new presenter on every call, resolving its dependencies from the scope passed in.
 */
class LaunchPresenter__Factory : Factory<LaunchPresenter> {
    override fun createInstance(scope: Scope): LaunchPresenter {
        val targetScope = getTargetScope(scope)
        // Kotlin evaluates arguments left to right, so the four lookups happen in the order
        // listed. Every annotation flag reports false.
        return LaunchPresenter(
            targetScope.getInstance(RegistrationInteractor::class.java),
            targetScope.getInstance(Router::class.java),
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
