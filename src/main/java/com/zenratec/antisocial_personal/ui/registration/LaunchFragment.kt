/*
 * Hosts a registration screen built from fragment_launch; it gets its LaunchPresenter from its
 * scope and forwards error-dialog submits and back presses to that presenter, which drives the
 * screen through LaunchView.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.os.Bundle

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.registration.sync.LaunchPresenter
import com.zenratec.antisocial_personal.presentation.registration.sync.LaunchView
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener

class LaunchFragment : BaseFragment(), LaunchView,
        ErrorDialog.Listener,
        FragmentBackButtonListener {

    /**
     * Set by the generated binder's bind(); reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: LaunchPresenter

    override val layoutRes: Int = R.layout.fragment_launch

    /**
     * Resolved in this fragment's scope, a child of the registration flow's scope, so the
     * presenter shares the flow's wizard.
     */
    fun providePresenter(): LaunchPresenter = scope.getInstance(LaunchPresenter::class.java)

    override fun showErrorDialog(dialogId: String, message: String?) {
        showErrorDialog(true, dialogId, message)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        // dialogId tells the presenter which dialog was submitted.
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
