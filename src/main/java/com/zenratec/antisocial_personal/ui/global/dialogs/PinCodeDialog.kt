package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.support.v4.a.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.DigitPinView
import com.zenratec.antisocial_personal.deprecated.util.observable.CheckDigitInterface
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.global.dialogs.PinCodePresenter
import com.zenratec.antisocial_personal.presentation.global.dialogs.PinCodeView
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import com.zenratec.antisocial_personal.ui.global.FullScreenProgressDialog

import g.a.b_2
import g.j

/**
 * Full-screen, non-cancelable PIN entry that reports the confirmed type to its parent fragment.
 */
class PinCodeDialog : com.a.a.c_2(), CheckDigitInterface, PinCodeView, ErrorDialog.OnPositiveButtonClickListener {

    companion object {

        const val PIN_DIALOG_TYPE = "pin dialog type"

        val TAG = PinCodeDialog::class.java.simpleName

        /**
         * The type is required: providePresenter throws when the arguments lack it.
         */
        fun newInstance(type: PinCodeDialogType): PinCodeDialog {
            val dialog = PinCodeDialog()
            val arguments = Bundle()
            arguments.putEnum(PIN_DIALOG_TYPE, type)
            dialog.arguments = arguments
            return dialog
        }
    }

    lateinit var presenter: PinCodePresenter

    fun providePresenter(): PinCodePresenter {
        // Class name plus hashCode gives each live dialog instance a different scope name.
        val scopeName = javaClass.canonicalName + hashCode()

        val scope = j.h("server scope", scopeName)
        scope.a(object : b_2() {
            init {
                // The dialog type is kept in the arguments by its ordinal
                val args = arguments
                // Reordering PinCodeDialogType constants changes which type a stored ordinal
                // resolves to. A missing key or null arguments throws here.
                val type = (if (args != null && args.containsKey(PIN_DIALOG_TYPE))
                    PinCodeDialogType.values()[args.getInt(PIN_DIALOG_TYPE)] else null)
                        ?: throw NullPointerException("You must provide PinCodeDialogType as parameter")
                bind(PinCodeDialogType::class.java).bj(type)
            }
        })

        val presenter = scope.getInstance(PinCodePresenter::class.java)
        j.bi(scopeName)

        return presenter
    }

    private lateinit var listener: PinCodeDialogListener

    private lateinit var dpvPin: DigitPinView

    private lateinit var tvPinForgot: TextView
    private lateinit var tvPinTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        j.inject(this, j.bh("server scope"))
        super.onCreate(savedInstanceState)

        // The dialog must be shown from a fragment that implements PinCodeDialogListener, or this
        // cast throws in onCreate.
        listener = parentFragment as PinCodeDialog.PinCodeDialogListener

        // Back press and outside taps cannot close it; cancelling goes through the presenter.
        isCancelable = false

        // setStyle has effect only before the dialog is created, so it must stay in onCreate.
        // Style 0 is the normal style.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dpvPin = view.findViewById(R.id.dpv_pin)
        tvPinForgot = view.findViewById(R.id.tv_pin_forgot)
        tvPinTitle = view.findViewById(R.id.tv_pin_title)

        dpvPin.setListenerDigit(this)

        tvPinForgot.setOnClickListener { presenter.onForgotClicked() }
    }

    override fun cancelDigit() {
        presenter.onCancelClicked()
    }

    override fun checkDigit(selectList: MutableList<Int>) {
        val stringBuilder = StringBuilder()
        // Digits are joined in entry order, e.g. [1, 2, 3, 4] gives "1234"; an empty list gives
        // "".
        selectList.forEach { stringBuilder.append(it) }
        val pinCode = stringBuilder.toString()
        presenter.onPinCodeSubmit(pinCode)
    }

    override fun setTitle(title: String) {
        tvPinTitle.text = title
    }

    override fun setEmptyText(emptyText: String) {
        dpvPin.setEmptyText(emptyText)
    }

    override fun showForgetButton(show: Boolean) {
        tvPinForgot.visible(show)
    }

    /**
     * The listener is notified before dismissal whatever the value of success.
     */
    override fun closeDialog(mode: PinCodeDialogType, success: Boolean) {
        listener.onPinCodeSubmit(mode)
        dismiss()
    }

    override fun showErrorDialog(dialogId: String, message: String?) {
        // Showing a fragment after state is saved throws IllegalStateException, so the request is
        // dropped instead.
        if (!isAdded || isStateSaved) return

        if (childFragmentManager.j(dialogId) == null) {
            // Tagged with its id, so one error dialog exists per id.
            ErrorDialog.newInstance(dialogId, message)
                    .show(childFragmentManager, dialogId)
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context!!, message, Toast.LENGTH_SHORT).show()
    }

    override fun showFullScreenProgress(show: Boolean) {
        if (!isAdded || isStateSaved) return

        // All progress requests share this one tag.
        val prevDialog = childFragmentManager.j(FullScreenProgressDialog.KEY_PROGRESS_DIALOG)
        if (prevDialog == null && show) {
            FullScreenProgressDialog().show(childFragmentManager, FullScreenProgressDialog.KEY_PROGRESS_DIALOG)
            // show() commits asynchronously; executing now lets an immediate hide request find the
            // dialog.
            childFragmentManager.executePendingTransactions()
        } else if (prevDialog != null && !show) {
            (prevDialog as g_2).dismissAllowingStateLoss()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Only the dialog id reaches the presenter; the message is dropped.
     */
    override fun onErrorDialogPositiveButtonClick(dialogId: String, message: String?) {
        presenter.onErrorDialogClicked(dialogId)
    }

    override fun clearPinCodeField() {
        dpvPin.clearPin()
    }

    /**
     * Implemented by the parent fragment; see the cast in onCreate.
     */
    interface PinCodeDialogListener {
        fun onPinCodeSubmit(type: PinCodeDialogType)
    }
}
