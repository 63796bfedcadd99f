/*
 * Shows the block screen for the app whose package name arrives in the launching intent.
 * getStartIntent stores that name under PACKAGE_NAME, and getBlockedAppPackageName reads it back.
 * onCreate opens the screen only on a first creation. onNewIntent replaces the screen each time
 * the running instance gets a new intent. Back presses go to the fragment in the container when
 * there is one.
 */
package com.zenratec.antisocial_personal.ui.block

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.deprecated.util.Util
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import com.zenratec.antisocial_personal.ui.global.BaseActivity
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import toothpick.Toothpick

class BlockActivity : BaseActivity() {

    companion object {
        /**
         * This key is shared by getStartIntent and getBlockedAppPackageName, so the writer and the
         * reader must use the same constant.
         */
        const val PACKAGE_NAME = "package name"
        fun getStartIntent(context: Context, packageName: String) = Intent(context, BlockActivity::class.java).apply {
            // This flag lets a context that is not an activity start this activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(PACKAGE_NAME, packageName)
        }
    }

    override val layoutRes = R.layout.activity_block

    override val containerId: Int = R.id.flBlockContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScopes("app scope"))
        // The theme is set before super.onCreate because BaseActivity.onCreate inflates the layout
        // there.
        setTheme(R.style.AppTheme)
        Util.setLanguageApp(this)
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the earlier fragments, so the launch screen
        // is set only when there is no saved state.
        if (savedInstanceState == null) {
            navigator.apply {
                setLaunchScreen(Screens.Block(getBlockedAppPackageName(intent)))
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

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // There is no saved-state check here, because each new intent asks for the screen of its
        // own package name.
        navigator.apply {
            setLaunchScreen(Screens.Block(getBlockedAppPackageName(intent)))
        }
    }

    private fun getBlockedAppPackageName(intent: Intent?): String {
        // A missing intent, missing extras or missing key gives an empty string rather than null.
        return (intent?.extras?.getString(PACKAGE_NAME)) ?: ""
    }
}
