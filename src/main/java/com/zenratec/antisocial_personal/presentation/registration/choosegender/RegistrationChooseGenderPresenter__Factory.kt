/*
 * Toothpick factory that builds RegistrationChooseGenderPresenter from the RegistrationWizard in
 * the given scope, one new presenter per createInstance call.
 */
package com.zenratec.antisocial_personal.presentation.registration.choosegender

import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard

import toothpick.Factory
import toothpick.Scope

class RegistrationChooseGenderPresenter__Factory : Factory<RegistrationChooseGenderPresenter> {
    override fun createInstance(scope: Scope): RegistrationChooseGenderPresenter {
        return RegistrationChooseGenderPresenter(registrationWizard = getTargetScope(scope).getInstance(RegistrationWizard::class.java))
    }

    /**
     * The wizard is looked up in the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All annotation flags are false, so the presenter is reported as neither scoped, singleton
     * nor releasable.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
