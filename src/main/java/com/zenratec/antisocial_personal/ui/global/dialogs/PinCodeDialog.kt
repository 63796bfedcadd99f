/*
 * Runs a full-screen PIN entry that the user cannot cancel, as the view of an
 * AuthenticationPresenter built for one AuthenticationDialogType. Digits typed on the DigitPinView
 * and a successful BiometricPrompt both go to presenter.onAuthenticationSubmit. A typed PIN is
 * sent with false and a fingerprint with true. The presenter answers through the
 * AuthenticationView callbacks: it sets the title, shows the forgot button, clears the field,
 * shows progress or error dialogs, and finally cancels or submits. On submit the parent fragment,
 * which must implement PinCodeDialogListener, receives the type before the dialog dismisses.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.DialogFragment

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.DigitPinView
import com.zenratec.antisocial_personal.deprecated.util.observable.CheckDigitInterface
import com.zenratec.antisocial_personal.extensions.BundleExtractorDelegate
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.global.dialogs.AuthenticationPresenter
import com.zenratec.antisocial_personal.presentation.global.dialogs.AuthenticationView
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.biometric.BiometricCallback
import com.zenratec.biometric.BiometricCallbackV28

import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import toothpick.Toothpick
import toothpick.config.Module

class PinCodeDialog : MvpAppCompatDialogFragment(), CheckDigitInterface, AuthenticationView, ErrorDialog.Listener,
    BiometricCallback {

    companion object {

        /**
         * Key in the arguments for the AuthenticationDialogType that newInstance writes and the
         * type delegate reads.
         */
        const val PIN_DIALOG_TYPE = "pin dialog type"

        val TAG = PinCodeDialog::class.java.simpleName

        fun newInstance(type: AuthenticationDialogType): PinCodeDialog {
            val dialog = PinCodeDialog()
            val arguments = Bundle()
            arguments.putEnum(PIN_DIALOG_TYPE, type)
            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * Moxy creates this through providePresenter and the generated binder, then sets it here.
     */
    @InjectPresenter
    lateinit var presenter: AuthenticationPresenter

    // The dialog type is kept in the arguments by its ordinal. Reordering AuthenticationDialogType
    // constants changes which type a stored ordinal resolves to. A missing key throws on first
    // read.
    private val type: AuthenticationDialogType by BundleExtractorDelegate(EnumArgumentReader(null, PIN_DIALOG_TYPE, null))

    /**
     * Moxy calls this to build the presenter. It reads type, so the arguments from newInstance
     * must already be set.
     */
    @ProvidePresenter
    fun providePresenter(): AuthenticationPresenter {
        val scopeName = javaClass.canonicalName + hashCode()

        val scope = Toothpick.openScopes("server scope", scopeName)
        scope.installModules(object : Module() {
            init {
                bind(AuthenticationDialogType::class.java).toInstance(type)
            }
        })

        val presenter = scope.getInstance(AuthenticationPresenter::class.java)
        // Closing the per-instance scope right after getInstance keeps it from staying open for
        // the dialog's lifetime.
        Toothpick.closeScope(scopeName)

        return presenter
    }

    private lateinit var listener: PinCodeDialogListener

    private lateinit var dpvPin: DigitPinView

    private lateinit var tvPinForgot: TextView
    private lateinit var tvPinTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog must be shown from a parent fragment that implements PinCodeDialogListener;
        // otherwise this cast throws as soon as the dialog is created.
        listener = parentFragment as PinCodeDialog.PinCodeDialogListener

        // With cancel disabled, back presses and outside taps do not close the dialog; only
        // onAuthenticationCancel and onAuthenticationSubmit dismiss it.
        isCancelable = false

        // setStyle has effect only before the dialog is created, so it must stay in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dpvPin = view.findViewById(R.id.dpv_pin)
        tvPinForgot = view.findViewById(R.id.tv_pin_forgot)
        tvPinTitle = view.findViewById(R.id.tv_pin_title)

        // The pad calls back checkDigit and cancelDigit through CheckDigitInterface.
        dpvPin.setListenerDigit(this)
        // Only the unlock on entry offers no cancel: its empty text stays "".
        if (type != AuthenticationDialogType.AUTHENTICATE) dpvPin.setEmptyText(getString(R.string.cancel))

        tvPinForgot.setOnClickListener { presenter.onForgotClicked() }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told each time the dialog resumes, including after it returns from the
        // background.
        presenter.onResumed()
    }

    override fun cancelDigit() {
        presenter.onCancelClicked()
    }

    /**
     * Digits are joined without separators, so [1, 2, 3, 4] becomes "1234"; false marks the submit
     * as a typed PIN.
     */
    override fun checkDigit(selectList: MutableList<Int>) {
        val stringBuilder = StringBuilder()
        selectList.forEach { stringBuilder.append(it) }
        val pinCode = stringBuilder.toString()
        presenter.onAuthenticationSubmit(pinCode, false)
    }

    override fun setTitle(title: String) {
        tvPinTitle.text = title
    }

    override fun showForgetButton(show: Boolean) {
        tvPinForgot.visible(show)
    }

    override fun onAuthenticationCancel() {
        dismiss()
    }

    /**
     * The listener is notified before dismissal.
     */
    override fun onAuthenticationSubmit(type: AuthenticationDialogType) {
        listener.onPinCodeSubmit(type)
        dismiss()
    }

    override fun startAuthentication() {
        BiometricPrompt(this, BiometricCallbackV28(this)).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_title))
                .setNegativeButtonText(getString(R.string.fingerprint_use_pin))
                .build()
        )
    }

    override fun onAuthenticationSuccessful() {
        // A fingerprint success carries no PIN, so null is sent together with true.
        presenter.onAuthenticationSubmit(null, true)
    }

    // A failed or dismissed fingerprint leaves the PIN pad in place.
    override fun onAuthenticationFailed() {}

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {}

    override fun onBiometricAuthenticationPermissionNotGranted() {}

    override fun onBiometricAuthenticationInternalError(error: String?) {}

    override fun showErrorDialog(dialogId: String, message: String?) {
        // Adding a fragment after state is saved would throw, so the error dialog is dropped
        // instead.
        if (!isAdded || isStateSaved) return

        // The dialogId doubles as the fragment tag, so the same error is not shown twice at once.
        if (childFragmentManager.findFragmentByTag(dialogId) == null) {
            ErrorDialog.newInstance(dialogId, message)
                    .show(childFragmentManager, dialogId)
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showFullScreenProgress(show: Boolean) {
        if (!isAdded || isStateSaved) return

        val prevDialog = childFragmentManager.findFragmentByTag(FullScreenProgressDialog.KEY_PROGRESS_DIALOG)
        if (prevDialog == null && show) {
            FullScreenProgressDialog().show(childFragmentManager, FullScreenProgressDialog.KEY_PROGRESS_DIALOG)
            // Executing the transaction now lets the next findFragmentByTag see the new dialog, so
            // a quick second show(true) does not add another.
            childFragmentManager.executePendingTransactions()
        } else if (prevDialog != null && !show) {
            (prevDialog as DialogFragment).dismissAllowingStateLoss()
            // The removal likewise takes effect at once, so a following show(true) can add a fresh
            // dialog.
            childFragmentManager.executePendingTransactions()
        }
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    override fun clearPinCodeField() {
        dpvPin.clearPin()
    }

    /**
     * Implemented by the fragment that hosts this dialog; onPinCodeSubmit receives the type the
     * presenter submitted with.
     */
    interface PinCodeDialogListener {
        fun onPinCodeSubmit(type: AuthenticationDialogType)
    }
}
