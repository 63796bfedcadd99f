package com.zenratec.antisocial_personal.presentation.registration.wizard

import com.zenratec.antisocial_personal.model.system.FlowRouter
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new wizard on the flow's FlowRouter; RegistrationFlowFragment binds it as a singleton
 * of the flow scope, so the registration screens share one.
 */
class RegistrationWizard__Factory : Factory<RegistrationWizard> {
    override fun createInstance(scope: Scope): RegistrationWizard {
        val router = getTargetScope(scope).getInstance(FlowRouter::class.java)
        return RegistrationWizard(router)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
