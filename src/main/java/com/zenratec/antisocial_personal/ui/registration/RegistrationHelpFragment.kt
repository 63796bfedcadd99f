/*
 * Shows the registration help screen and sends each user action to RegistrationHelpPresenter. The
 * back container, the next button and the system back press all call the presenter. In the other
 * direction, the presenter opens error dialogs and the full-screen progress overlay through view
 * methods that hand off to BaseFragment helpers. Dialog confirmations travel back to the presenter
 * through the ErrorDialog listener.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.registration.help.RegistrationHelpPresenter
import com.zenratec.antisocial_personal.presentation.registration.help.RegistrationHelpView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

class RegistrationHelpFragment : BaseFragment(), RegistrationHelpView,
        ErrorDialog.Listener,
        FragmentBackButtonListener {
    lateinit var presenter: RegistrationHelpPresenter

    private lateinit var rlBackContainer: View
    private lateinit var cttvNext: CustomTypefaceTextView

    override val layoutRes: Int = R.layout.fragment_auth_help

    /**
     * Resolved from this fragment's scope under the registration flow.
     */
    fun providePresenter(): RegistrationHelpPresenter =
            scope.getInstance(RegistrationHelpPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is typed as View, so any layout class used for this container in the XML works
        // here.
        rlBackContainer = view.findViewById(R.id.ll_auth_help_back_container)
        cttvNext = view.findViewById(R.id.cttv_auth_help_next)

        // The on-screen back container and the system back press below call the same presenter
        // method, so both behave identically.
        rlBackContainer.setOnClickListener { presenter.onBackPressed() }
        cttvNext.setOnClickListener { presenter.nextPressed() }
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        // This forwards to BaseFragment's three-argument overload with true as the first argument;
        // what that flag controls is decided there.
        showErrorDialog(true, dialogId, message)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        // The presenter tells by dialogId which dialog was confirmed.
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun showFullScreenProgress(show: Boolean) {
        // The flag goes straight to BaseFragment, which owns the progress dialog.
        showFullScreenProgressDialog(show)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
