/*
 * Toothpick module that binds AuthWizard as one shared instance in the scope that installs it.
 */
package com.zenratec.antisocial_personal.toothpick.module

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import toothpick.config.Module

class AuthModule : Module() {

    init {
        bind(AuthWizard::class.java).singletonInScope()
    }

}
