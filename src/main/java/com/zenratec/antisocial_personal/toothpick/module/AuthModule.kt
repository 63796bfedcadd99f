package com.zenratec.antisocial_personal.toothpick.module

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import g.a.b_2

/**
 * Registers AuthWizard for injection as soon as the module is created.
 */
class AuthModule : b_2() {

    init {
        bind(AuthWizard::class.java).CE()
    }

}
