/*
 * Loading-screen fragment that hands its resume, back-press and dialog answers to
 * PrefetchPresenter and shows the dialogs the presenter asks for. The convert-user and pin-code
 * dialogs are added to the child fragment manager, so each dialog reaches this fragment as its
 * parent and calls back through the listener interfaces implemented here. Each callback only
 * forwards to a matching presenter method, which keeps every decision in the presenter.
 */
package com.zenratec.antisocial_personal.ui.antisocial

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.antisocial.prefetch.PrefetchPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.prefetch.PrefetchView
import com.zenratec.antisocial_personal.ui.antisocial.dialog.ConvertAnonymousUserDialog
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class PrefetchFragment : BaseFragment(), PrefetchView,
        ConvertAnonymousUserDialog.ConvertAnonymousUserDialogListener,
        ErrorDialog.Listener,
        PinCodeDialog.PinCodeDialogListener {

    companion object {
        /**
         * Tag under which the convert dialog is added, and looked up again so that a repeated
         * request shows no second copy.
         */
        const val KEY_CONVERT_USER_DIALOG = "key convert user dialog"
    }

    override val layoutRes = R.layout.fragment_loading_app

    @InjectPresenter
    lateinit var presenter: PrefetchPresenter

    @ProvidePresenter
    fun providePresenter(): PrefetchPresenter {
        // The presenter comes from this fragment's scope, under the flow scope that holds the
        // FlowRouter.
        return scope.getInstance(PrefetchPresenter::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The presenter hears of every resume, after the base class has handled it.
        presenter.onResumed()
    }

    override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
        setAnalyticsCurrentScreen(firebaseAnalytics, javaClass.simpleName)
    }

    override fun showErrorDialog(tag: String, message: String?, data: Bundle?) {
        showErrorDialog(true, tag, message, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogClicked(dialogId, data)
    }

    override fun showConvertAnonymousUserDialog() {
        // DialogFragment.show commits a fragment transaction, which throws once state is saved, so
        // a request that arrives then is dropped.
        if (isAdded && !isStateSaved) {
            // An already showing dialog with this tag makes the request a no-op.
            if (childFragmentManager.findFragmentByTag(KEY_CONVERT_USER_DIALOG) == null)
                ConvertAnonymousUserDialog().show(childFragmentManager, KEY_CONVERT_USER_DIALOG)
        }

    }

    override fun onDeclineClicked() {
        presenter.onConvertAnonymousUserDialogCancelClicked()
    }

    override fun onSubmitClicked(email: String) {
        presenter.onConvertAnonymousUserDialogSubmitClicked(email)
    }

    override fun showAuthenticationDialog() {
        if (isAdded && !isStateSaved) {
            if (childFragmentManager.findFragmentByTag(PinCodeDialog.TAG) == null)
                // Same guards as the convert dialog; the pin dialog opens in AUTHENTICATE mode.
                PinCodeDialog.newInstance(AuthenticationDialogType.AUTHENTICATE).show(childFragmentManager, PinCodeDialog.TAG)
        }

    }

    override fun onPinCodeSubmit(type: AuthenticationDialogType) {
        // The dialog reports which type was submitted, and the presenter receives it as is.
        presenter.onAuthenticationDialogSubmitClicked(type)
    }

    override fun onBackPressed() {
        // Back navigation is left wholly to the presenter.
        presenter.onBackClicked()
    }
}
