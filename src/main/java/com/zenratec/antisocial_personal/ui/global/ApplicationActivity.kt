/*
 * Hosts the app's main flow in one fragment container. It opens the registration flow on a first
 * creation and switches to AntiSocialFlow only when a running instance receives a restart intent.
 * getRestartIntent marks the intent with a boolean extra, and onNewIntent checks it. Back presses
 * and activity results go to the current BaseFragment first.
 */
package com.zenratec.antisocial_personal.ui.global

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import toothpick.Toothpick

class ApplicationActivity : BaseActivity() {

    companion object {
        private const val RESTART_KEY = "restart"
        fun getStartIntent(context: Context) = Intent(context, ApplicationActivity::class.java)
        /**
         * The restart extra is read only in onNewIntent. If this intent creates a new instance,
         * onCreate ignores the extra and shows RegistrationFlow.
         */
        fun getRestartIntent(context: Context) = getStartIntent(context).apply { putExtra(RESTART_KEY, true) }
    }

    override val layoutRes: Int = R.layout.fragment_layout_container

    override val containerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that navigatorHolder is set before
        // BaseActivity uses it in onResumeFragments.
        Toothpick.inject(this, Toothpick.openScope("app scope"))
        setTheme(R.style.AppTheme)
        Util.setLanguageApp(this)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            navigator.apply {
                setLaunchScreen(Screens.RegistrationFlow)
            }
        }
    }

    private fun getCurrentFragment(): BaseFragment? = supportFragmentManager.findFragmentById(containerId) as? BaseFragment

    override fun onBackPressed() {
        getCurrentFragment().apply {
            if (this != null) onBackPressed()
            else super.onBackPressed()
        }
    }

    /**
     * The current fragment gets every result, whatever its request code, and only then does
     * super.onActivityResult run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        getCurrentFragment().apply {
            if (this != null) onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra counts as false, so ordinary new intents leave the
        // current screen as it is.
        if (intent?.getBooleanExtra(RESTART_KEY, false) == true) {
            navigator.apply {
                setLaunchScreen(Screens.AntiSocialFlow())
            }
        }
    }
}
