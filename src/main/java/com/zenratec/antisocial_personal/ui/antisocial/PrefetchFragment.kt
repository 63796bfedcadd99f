package com.zenratec.antisocial_personal.ui.antisocial

import android.content.Intent
import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.activity.AntiSocialActivity
import com.zenratec.antisocial_personal.model.data.UsageAccessPermissionDelegate
import com.zenratec.antisocial_personal.presentation.antisocial.prefetch.PrefetchPresenter
import com.zenratec.antisocial_personal.presentation.antisocial.prefetch.PrefetchView
import com.zenratec.antisocial_personal.ui.antisocial.dialog.ConvertAnonymousUserDialog
import com.zenratec.antisocial_personal.ui.global.BaseFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FragmentBackButtonListener
import com.zenratec.antisocial_personal.ui.global.dialogs.AccessUsagePermissionDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialog
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialogType
import g.j
import javax.inject.Inject

class PrefetchFragment : BaseFragment(), PrefetchView,
        ConvertAnonymousUserDialog.ConvertAnonymousUserDialogListener,
        ErrorDialog.OnPositiveButtonClickListener,
        FragmentBackButtonListener, AccessUsagePermissionDialog.RequestPermissionListener,
        PinCodeDialog.PinCodeDialogListener {

    companion object {
        const val KEY_CONVERT_USER_DIALOG = "key convert user dialog"
        const val KEY_TRY_AGAIN_DIALOG = "key try again dialog"
    }

    override val layoutRes = R.layout.fragment_loading_app

    lateinit var presenter: PrefetchPresenter

    @Inject
    lateinit var delegate: UsageAccessPermissionDelegate

    fun providePresenter(): PrefetchPresenter {
        // The presenter comes from the same "server scope" that onCreate injects this fragment
        // from.
        val daggerScope = j.bh("server scope")
        return daggerScope.getInstance(PrefetchPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the delegate is set before the base fragment's
        // creation and before delegate.onCreate below.
        j.inject(this, j.bh("server scope"))
        super.onCreate(savedInstanceState)

        delegate.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        delegate.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate reports whether it owns this request code; only results it did not handle
        // reach the default handling.
        if (!delegate.onActivityResult(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun navigateToStats() {
        (activity as AntiSocialActivity).initViewPager()
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        showErrorDialog(true, dialogId, message)
    }

    override fun onErrorDialogPositiveButtonClick(dialogId: String, message: String?) {
        presenter.onErrorDialogClicked(dialogId)
    }

    override fun showConvertAnonymousUserDialog() {
        // Dialogs are shown only while attached and before state is saved, and the tag lookup
        // keeps a second copy from stacking when the presenter asks again.
        if (isAdded && !isStateSaved) {
            if (childFragmentManager.j(KEY_CONVERT_USER_DIALOG) == null)
                ConvertAnonymousUserDialog().show(childFragmentManager, KEY_CONVERT_USER_DIALOG)
        }

    }

    override fun onSettingsClicked() {
        presenter.onPermissionDialogSettingsClicked()
    }

    override fun showRetryUploadAppsDialog() {
        if (isAdded && !isStateSaved) {
            // Same guard as the convert dialog, keyed by KEY_TRY_AGAIN_DIALOG.
            if (childFragmentManager.j(KEY_TRY_AGAIN_DIALOG) == null)
                ErrorDialog.newInstance(KEY_TRY_AGAIN_DIALOG).show(childFragmentManager, KEY_TRY_AGAIN_DIALOG)
        }

    }

    override fun onDeclineClicked() {
        presenter.onConvertAnonymousUserDeclineClicked()
    }

    override fun onSubmitClicked(email: String) {
        presenter.onConvertAnonymousUserSubmitClicked(email)
    }

    override fun showCheckPinCodeDialog() {
        if (isAdded && !isStateSaved) {
            // Same guard, keyed by PinCodeDialog.TAG.
            if (childFragmentManager.j(PinCodeDialog.TAG) == null)
                PinCodeDialog.newInstance(PinCodeDialogType.Check).show(childFragmentManager, PinCodeDialog.TAG)
        }

    }

    override fun onPinCodeSubmit(type: PinCodeDialogType) {
        presenter.onPinCodeDialogSubmitClicked(type)
    }

    override fun onBackPressed() {
        // Back closes the whole hosting activity instead of leaving this screen; nothing happens
        // while detached.
        if (activity != null)
            activity!!.finish()
    }
}
