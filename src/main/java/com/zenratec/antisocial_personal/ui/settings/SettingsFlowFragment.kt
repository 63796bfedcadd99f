/*
 * Hosts the settings screens as a navigation flow. It injects its router from its own scope, opens
 * the Settings screen only when no child fragments exist, and installs flow navigation built on
 * that scope's Router. Exiting delegates to the router.
 */
package com.zenratec.antisocial_personal.ui.settings

import android.os.Bundle
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import com.zenratec.antisocial_personal.toothpick.module.FlowNavigationModule
import com.zenratec.antisocial_personal.ui.global.FlowFragment
import moxy.MvpView
import ru.terrakok.cicerone.Router
import toothpick.Scope
import toothpick.Toothpick
import javax.inject.Inject

class SettingsFlowFragment : FlowFragment(), MvpView {
    override val parentScopeName: String = "server scope"

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)
        // There is no saved-state check: any recreated child fragment skips reopening Settings, so
        // the screen is not added twice.
        if (childFragmentManager.fragments.isEmpty()) {
            navigator.setLaunchScreen(Screens.Settings)
        }
    }

    override fun onExit() {
        router.exit()
    }

    override fun scopeModuleInstaller(scope: Scope) {
        val router = scope.getInstance(Router::class.java)
        // Only navigation is installed, with no extra bindings.
        scope.installModules(FlowNavigationModule(router))
    }
}
