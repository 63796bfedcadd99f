/*
 * Hosts the registration screens as a navigation flow. On creation it injects from its own scope.
 * A fresh flow then opens the Launch screen, and a recreated one restores the registration wizard
 * from the saved Bundle. The scope installer adds flow navigation built on the scope's Router and
 * one shared RegistrationWizard. The wizard saves its state into the same Bundle that is later
 * handed back to it.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import com.zenratec.antisocial_personal.presentation.registration.wizard.RegistrationWizard
import com.zenratec.antisocial_personal.toothpick.module.FlowNavigationModule
import com.zenratec.antisocial_personal.ui.global.FlowFragment
import moxy.MvpView
import ru.terrakok.cicerone.Router
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import javax.inject.Inject

class RegistrationFlowFragment : FlowFragment(), MvpView {
    override val parentScopeName: String = "server scope"

    @Inject lateinit var router: Router
    @Inject lateinit var registrationWizard: RegistrationWizard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before registrationWizard is touched, because reading a lateinit property
        // before it is injected throws.
        Toothpick.inject(this, scope)
        // With no saved state or no restored children, the flow starts over at Launch. Otherwise
        // the existing child fragments stay, and only the wizard data is reloaded.
        if (savedInstanceState == null || childFragmentManager.fragments.isEmpty()) {
            navigator.setLaunchScreen(Screens.Launch)
        } else {
            registrationWizard.restoreState(savedInstanceState)
        }
    }

    override fun onExit() {
        router.exit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        registrationWizard.saveState(outState)
    }

    override fun scopeModuleInstaller(scope: Scope) {
        // Resolved from the scope before any modules are installed, so it comes from bindings the
        // scope already has.
        val router = scope.getInstance(Router::class.java)
        scope.installModules(
            FlowNavigationModule(router),
            object : Module() {
                init {
                    // Singleton binding means every injection in this scope receives the same
                    // wizard instance.
                    bind(RegistrationWizard::class.java).singleton()
                }
            }
        )
    }
}
