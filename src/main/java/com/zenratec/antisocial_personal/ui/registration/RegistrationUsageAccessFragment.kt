package com.zenratec.antisocial_personal.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate
import com.zenratec.antisocial_personal.presentation.auth.usageaccess.AuthUsageAccessPresenter
import com.zenratec.antisocial_personal.presentation.auth.usageaccess.AuthUsageAccessView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import g.j as Toothpick

class AuthUsageAccessFragment : BaseFragment(), AuthUsageAccessView, FragmentBackButtonListener {

    lateinit var presenter: AuthUsageAccessPresenter

    private lateinit var cttvNext: CustomTypefaceTextView

    override val layoutRes: Int = R.layout.fragment_auth_usage_access

    /**
     * Filled by the generated MemberInjector; it must be set before onCreate calls into it.
     */
    lateinit var usageAccessPermissionDelegate: UsageAccessPermissionDelegate

    fun providePresenter(): AuthUsageAccessPresenter =
            Toothpick.bh("auth scope").getInstance(AuthUsageAccessPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first: the delegate.onCreate call below reads this lateinit field.
        Toothpick.inject(this, Toothpick.bh("auth scope"))
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate; the matching onDestroy call releases it.
        usageAccessPermissionDelegate.onCreate(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cttvNext = view.findViewById(R.id.cttv_auth_usage_access_next)

        cttvNext.setOnClickListener { presenter.onNextPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the delegate is not held past the fragment.
        usageAccessPermissionDelegate.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the delegate returns true, the result is consumed and super is skipped; otherwise
        // the base class handles it.
        if (!usageAccessPermissionDelegate.onActivityResult(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
