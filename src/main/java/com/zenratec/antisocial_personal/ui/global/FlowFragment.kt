package com.zenratec.antisocial_personal.ui.global

import com.zenratec.antisocial_personal.R
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator

/**
 * A fragment that holds a flow of screens in its own container. Its scope must hold the flow's
 * NavigatorHolder (FlowNavigationModule); back on the flow's first screen calls onExit.
 */
abstract class FlowFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_layout_container

    private val currentFragment
        get() = childFragmentManager.findFragmentById(R.id.container) as? BaseFragment

    private val navigatorHolder: NavigatorHolder by lazy { scope.getInstance(NavigatorHolder::class.java) }

    val navigator: Navigator by lazy {
        object : SupportAppNavigator(requireActivity(), childFragmentManager, R.id.container) {
            override fun activityBack() {
                onExit()
            }
        }
    }

    override fun onBackPressed() {
        currentFragment?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    open fun onExit() {}
}
