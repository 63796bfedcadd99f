/*
 * Hosts the auth screens in one fragment container. onCreate opens an "auth scope" under "server
 * scope", installs AuthModule and injects before the superclass onCreate runs. It then either
 * restores the AuthWizard from a saved bundle or, on a fresh start, resets navigation to the
 * launch screen. The wizard state is saved with the instance state, and back presses go first to a
 * listening container fragment.
 */
package com.zenratec.antisocial_personal.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.presentation.auth.wizard.AuthWizard
import com.zenratec.antisocial_personal.toothpick.module.AuthModule
import com.zenratec.antisocial_personal.ui.global.BaseActivity
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

import toothpick.Toothpick

import javax.inject.Inject

class AuthActivity : BaseActivity() {

    @Inject
    lateinit var authWizard: AuthWizard

    override val layoutRes: Int
        get() = R.layout.activity_auth

    override val navigator: SupportAppNavigator = SupportAppNavigator(this, R.id.fl_auth_container)

    companion object {
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes this activity the only one in a fresh task,
            // so back never returns to earlier screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.drawable.ic_bg)

        val authScope = Toothpick.openScopes("server scope", "auth scope")
        authScope.installModules(AuthModule())
        Toothpick.inject(this, authScope)
        Util.setLanguageApp(this@AuthActivity)

        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            authWizard.restoreState(savedInstanceState)
        } else {
            // BackTo(null) returns the navigator to its root, and Replace then puts the launch
            // screen there.
            navigator.applyCommands(arrayOf(BackTo(null), Replace(Screens.Launch)))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        authWizard.saveState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope stays open on configuration changes, so the wizard survives rotation.
        if (isFinishing) Toothpick.closeScope("auth scope")
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_auth_container)

        if (fragment is FragmentBackButtonListener) {
            (fragment as FragmentBackButtonListener).onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

}
