package com.zenratec.antisocial_personal.ui.auth

import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.CustomTypefaceTextView
import com.zenratec.antisocial_personal.presentation.auth.help.AuthHelpPresenter
import com.zenratec.antisocial_personal.presentation.auth.help.AuthHelpView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

import g.j as Toothpick

class AuthHelpFragment : BaseFragment(), AuthHelpView,
        ErrorDialog.OnPositiveButtonClickListener,
        FragmentBackButtonListener {
    /**
     * Assigned by the generated PresentersBinder; reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AuthHelpPresenter

    private lateinit var rlBackContainer: View
    private lateinit var cttvNext: CustomTypefaceTextView

    override val layoutRes: Int = R.layout.fragment_auth_help

    /**
     * Resolved from the "auth scope", the same scope onCreate injects from.
     */
    fun providePresenter(): AuthHelpPresenter =
            Toothpick.bh("auth scope").getInstance(AuthHelpPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so members are in place for the base class's create step.
        Toothpick.inject(this, Toothpick.bh("auth scope"))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlBackContainer = view.findViewById(R.id.ll_auth_help_back_container)
        cttvNext = view.findViewById(R.id.cttv_auth_help_next)

        // Tapping the back container and pressing the system back button both call
        // presenter.onBackPressed().
        rlBackContainer.setOnClickListener { presenter.onBackPressed() }
        cttvNext.setOnClickListener { presenter.nextPressed() }
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        // The view's two-argument form maps onto the base overload, with true as its first
        // argument.
        showErrorDialog(true, dialogId, message)
    }

    override fun onErrorDialogPositiveButtonClick(dialogId: String, message: String?) {
        // Only dialogId reaches the presenter so it can tell which dialog was confirmed; message
        // is dropped.
        presenter.onErrorDialogClicked(dialogId)
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
