package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.registration.getstarted.RegistrationGetStartedPresenter
import com.zenratec.antisocial_personal.presentation.registration.getstarted.RegistrationGetStartedView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

/**
 * Mirrors the other registration screens: the presenter comes from the fragment's scope and back
 * presses go to it.
 */
class RegistrationGetStartedFragment : BaseFragment(), RegistrationGetStartedView, FragmentBackButtonListener {

    /**
     * Assigned by the generated PresentersBinder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistrationGetStartedPresenter

    private lateinit var cttvNext: CustomTypefaceTextView

    override val layoutRes: Int = R.layout.fragment_auth_get_started

    /**
     * Called by the binder to create the presenter, from this fragment's scope under the
     * registration flow.
     */
    fun providePresenter(): RegistrationGetStartedPresenter =
            scope.getInstance(RegistrationGetStartedPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cttvNext = view.findViewById(R.id.cttv_auth_get_started_next)

        cttvNext.setOnClickListener { presenter.onNextPressed() }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
