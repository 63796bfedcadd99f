package com.zenratec.antisocial_personal.ui.registration

import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import ru.terrakok.cicerone.Router
import toothpick.MemberInjector
import toothpick.Scope

/**
 * Fills the app-level router and the flow's wizard from the flow scope passed in.
 */
class RegistrationFlowFragment__MemberInjector : MemberInjector<RegistrationFlowFragment> {
    override fun inject(target: RegistrationFlowFragment, scope: Scope) {
        target.router = scope.getInstance(Router::class.java)
        target.registrationWizard = scope.getInstance(RegistrationWizard::class.java)
    }
}
