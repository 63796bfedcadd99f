/*
 * Hosts a nested navigation flow whose scope has a parent named "server scope". create stores an
 * optional tab key in the arguments. onCreate injects the @Inject fields from the fragment's
 * scope, then sets the launch screen. scopeModuleInstaller reads a Router from the given scope,
 * passes it to FlowNavigationModule and binds SupportAppScreen to the screen that
 * Screens.tabFromString returns for the tab key. Exit requests go to the injected router.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.extensions.BundleExtractorDelegate
import com.zenratec.antisocial_personal.extensions.setLaunchScreen
import com.zenratec.antisocial_personal.toothpick.module.FlowNavigationModule
import com.zenratec.antisocial_personal.ui.global.FlowFragment
import javax.inject.Inject
import moxy.MvpView
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

class AntiSocialFlowFragment : FlowFragment(), MvpView {
    companion object {
        private const val KEY_TAB_POSITION = "key tab position"

        /**
         * A null tabKey is stored as-is, so the delegate later reads back null.
         */
        fun create(tabKey: String?): AntiSocialFlowFragment =
                AntiSocialFlowFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY_TAB_POSITION, tabKey)
                    }
                }
    }

    override val parentScopeName = "server scope"

    // Reads the tab key from the fragment arguments; a value of another type is rejected
    private val tabKey: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val bundle = thisRef.arguments
        // Null when the arguments are absent or the key was never put.
        val value = bundle?.get(KEY_TAB_POSITION)
        if (value != null && value !is String) {
            throw ClassCastException("Property $KEY_TAB_POSITION has different class type")
        }
        // Safe cast here because any non-null non-String value has already thrown.
        value as String?
    }

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)
        // The launch screen is set only when no child fragment exists, as on a first create, so
        // children restored from saved state are left in place.
        if (childFragmentManager.fragments.isEmpty())
            navigator.setLaunchScreen(Screens.AntiSocial)
    }

    override fun onExit() {
        router.exit()
    }

    override fun scopeModuleInstaller(scope: Scope) {
        val router = scope.getInstance(Router::class.java)
        scope.installModules(
                FlowNavigationModule(router),
                object : Module() {
                    init {
                        // Reads tabKey from the arguments, so they must be set before this scope
                        // is built. MainTabsFragment opens on this tab.
                        bind(SupportAppScreen::class.java).toInstance(Screens.tabFromString(tabKey))
                    }
                }
        )
    }
}
