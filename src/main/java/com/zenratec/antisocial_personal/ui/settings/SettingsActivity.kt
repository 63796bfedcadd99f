/*
 * Hosts the settings flow in one fragment container. It injects itself from a settings scope
 * opened under the server scope and shows the settings screen on first creation. It closes that
 * scope only when it finishes for good, and it lets the current fragment handle back presses
 * first.
 */
package com.zenratec.antisocial_personal.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.ui.global.BaseActivity
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

import toothpick.Toothpick

class SettingsActivity : BaseActivity() {

    // region variables

    override val layoutRes: Int
        get() = R.layout.activity_settings

    override val containerId: Int = R.id.fl_settings_container

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the background drawable
        window.setBackgroundDrawableResource(R.drawable.ic_bg)
        // openScopes opens the settings scope as a child of the server scope, so injection can
        // also draw on the server scope. Fields are filled before super.onCreate runs.
        Toothpick.inject(this, Toothpick.openScopes("server scope", "settings scope"))
        super.onCreate(savedInstanceState)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the container itself.
        if (savedInstanceState == null) {
            // BackTo(null) clears the back stack to the root, then Replace puts the settings
            // screen in the container.
            navigator.applyCommands(arrayOf(BackTo(null), Replace(Screens.Settings)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change also destroys the activity, but isFinishing is false then, so the
        // scope and its instances stay for the recreated activity.
        if (isFinishing) Toothpick.closeScope("settings scope")
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_settings_container)
        // A fragment that takes back presses gets them instead of the activity, and super is
        // skipped so the activity isn't closed.
        if (fragment != null && fragment is FragmentBackButtonListener) {
            fragment.onBackPressed()
            return
        }

        super.onBackPressed()
    }

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }
}
