package com.zenratec.antisocial_personal.presentation.registration.agerange

import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import toothpick.Factory
import toothpick.Scope

/**
 * Builds the presenter with the RegistrationWizard from the given scope. getTargetScope returns
 * that scope unchanged, and all annotation checks report false.
 */
class RegistrationAgeRangePresenter__Factory : Factory<RegistrationAgeRangePresenter> {
    override fun createInstance(scope: Scope): RegistrationAgeRangePresenter {
        val registrationWizard = getTargetScope(scope).getInstance(RegistrationWizard::class.java)
        return RegistrationAgeRangePresenter(registrationWizard)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
