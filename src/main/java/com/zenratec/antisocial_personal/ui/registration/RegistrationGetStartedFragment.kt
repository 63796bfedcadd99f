package com.zenratec.antisocial_personal.ui.auth

import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.auth.getstarted.AuthGetStartedPresenter
import com.zenratec.antisocial_personal.presentation.auth.getstarted.AuthGetStartedView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import g.j as Toothpick

/**
 * Mirrors the other auth screens: the presenter comes from the "auth scope" and back presses go to
 * it.
 */
class AuthGetStartedFragment : BaseFragment(), AuthGetStartedView, FragmentBackButtonListener {

    /**
     * Assigned by the generated PresentersBinder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AuthGetStartedPresenter

    private lateinit var cttvNext: CustomTypefaceTextView

    override val layoutRes: Int = R.layout.fragment_auth_get_started

    /**
     * Called by the binder to create the presenter, using the same "auth scope" that onCreate
     * injects from.
     */
    fun providePresenter(): AuthGetStartedPresenter =
            Toothpick.bh("auth scope").getInstance(AuthGetStartedPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the base class's create step already sees injected
        // members.
        Toothpick.inject(this, Toothpick.bh("auth scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cttvNext = view.findViewById(R.id.cttv_auth_get_started_next)

        cttvNext.setOnClickListener { presenter.onNextPressed() }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
