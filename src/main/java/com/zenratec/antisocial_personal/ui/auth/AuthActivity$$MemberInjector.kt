/*
 * Fills AuthActivity's injected fields from a Toothpick scope. It first runs the BaseActivity
 * injector for the inherited fields, then sets authWizard from the scope's AuthWizard binding.
 */
package com.zenratec.antisocial_personal.ui.auth

import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.ui.global.`BaseActivity$$MemberInjector`

import toothpick.MemberInjector
import toothpick.Scope

class `AuthActivity$$MemberInjector` : MemberInjector<AuthActivity> {

    /**
     * One BaseActivity injector is held and reused for every inject call.
     */
    private val superMemberInjector = `BaseActivity$$MemberInjector`()

    override fun inject(target: AuthActivity, scope: Scope) {
        /**
         * inject members of the super class
         */
        superMemberInjector.inject(target, scope)

        /**
         * inject each member of the target
         */
        target.authWizard = scope.getInstance(AuthWizard::class.java)
    }

}
