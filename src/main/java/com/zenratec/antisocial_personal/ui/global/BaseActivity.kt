package com.zenratec.antisocial_personal.ui.global

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import moxy.MvpAppCompatActivity
import q.a.a.c
import q.a.a.d
import q.a.a.g.a.b
import javax.inject.Inject

abstract class BaseActivity : MvpAppCompatActivity() {

    @Inject
    lateinit var navigatorHolder: d

    abstract val layoutRes: Int

    abstract val containerId: Int

    /**
     * Lazy because containerId is overridden in subclasses and is not initialised yet while this
     * constructor runs.
     */
    val navigator: c by lazy {
        object : b(this, supportFragmentManager, containerId) {
            override fun setupFragmentTransaction(command: q.a.a.h.c, currentFragment: Fragment?, nextFragment: Fragment?, fragmentTransaction: FragmentTransaction) {
                // Every transaction this navigator issues allows reordering.
                fragmentTransaction.setReorderingAllowed(true)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layoutRes of -1 skips setContentView.
        if (layoutRes != -1) setContentView(layoutRes)
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        // b receives the navigator only once fragments have resumed. a is called before
        // super.onPause, so the pair brackets the resumed state.
        navigatorHolder.b(navigator)
    }

    public override fun onPause() {
        navigatorHolder.a()
        super.onPause()
    }

}
