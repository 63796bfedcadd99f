/*
 * Shows the usage-access step of registration. The fragment holds only its presenter and the next
 * button. The next button and the system back button both hand off to a presenter resolved from
 * the fragment's scope, so the step's logic and navigation live in the presenter.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.registration.usageaccess.RegistrationUsageAccessPresenter
import com.zenratec.antisocial_personal.presentation.registration.usageaccess.RegistrationUsageAccessView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

class RegistrationUsageAccessFragment : BaseFragment(), RegistrationUsageAccessView, FragmentBackButtonListener {

    /**
     * Set by the binder's bind. Reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistrationUsageAccessPresenter

    private lateinit var cttvNext: CustomTypefaceTextView

    override val layoutRes: Int = R.layout.fragment_auth_usage_access

    /**
     * The permission dialog, the settings screen and its result go through the PermissionDelegate
     * that BaseFragment registers this fragment with.
     */
    fun providePresenter(): RegistrationUsageAccessPresenter =
            scope.getInstance(RegistrationUsageAccessPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cttvNext = view.findViewById(R.id.cttv_auth_usage_access_next)

        // The lambda reads presenter when the button is clicked, not when the listener is set.
        cttvNext.setOnClickListener { presenter.onNextPressed() }
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
