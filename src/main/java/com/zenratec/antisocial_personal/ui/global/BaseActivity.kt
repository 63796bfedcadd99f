/*
 * Base for activities that navigate with Cicerone inside one fragment container. Subclasses supply
 * layoutRes and containerId. They must inject navigatorHolder before the first onResumeFragments.
 * The navigator is created on its first use. It is attached to the holder while fragments are
 * resumed and detached in onPause.
 */
package com.zenratec.antisocial_personal.ui.global

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import moxy.MvpAppCompatActivity
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import javax.inject.Inject

abstract class BaseActivity : MvpAppCompatActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    abstract val layoutRes: Int

    abstract val containerId: Int

    /**
     * The navigator is lazy because containerId is overridden by subclasses, and their property
     * initializers run after this class is constructed. An eager initializer here would read
     * containerId as 0.
     */
    val navigator: Navigator by lazy {
        object : SupportAppNavigator(this, supportFragmentManager, containerId) {
            override fun setupFragmentTransaction(command: Command, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
                // Each transaction the navigator builds is marked as reorderable, and nothing else
                // is configured on it.
                fragmentTransaction.setReorderingAllowed(true)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layoutRes of -1 skips setContentView and leaves the content to the subclass.
        if (layoutRes != -1) setContentView(layoutRes)
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        // setNavigator receives the navigator only once fragments have resumed. removeNavigator is called before
        // super.onPause, so the pair brackets the resumed state.
        navigatorHolder.setNavigator(navigator)
    }

    public override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

}
