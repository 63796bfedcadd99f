/*
 * Non-cancelable dialog that asks for an e-mail address. Pressing done on the keyboard or tapping
 * the report text sends the typed text to ConvertAnonymousUserPresenter, which answers through
 * setError or closeDialog. closeDialog hands the e-mail to the parent fragment's listener and
 * dismisses, while the close icon reports a decline and dismisses. The dialog must be shown from a
 * parent fragment that implements ConvertAnonymousUserDialogListener, since onCreate casts
 * parentFragment to it.
 */
package com.zenratec.antisocial_personal.ui.antisocial.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.deprecated.ui.view.EditTextWithoutUnderline
import com.zenratec.antisocial_personal.presentation.global.dialogs.ConvertAnonymousUserPresenter
import com.zenratec.antisocial_personal.presentation.global.dialogs.ConvertAnonymousUserView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ConvertAnonymousUserDialog : BaseDialogFragment(), ConvertAnonymousUserView {

    override val layoutRes = R.layout.dialog_register_user

    @InjectPresenter
    lateinit var presenter: ConvertAnonymousUserPresenter

    @ProvidePresenter
    fun providePresenter(): ConvertAnonymousUserPresenter = scope.getInstance(ConvertAnonymousUserPresenter::class.java)

    /**
     * Makes onStart set the width only once per view; onDestroyView clears it so a recreated view
     * gets the width again.
     */
    private var isViewCreated = false

    private lateinit var etwuEmail: EditTextWithoutUnderline
    private lateinit var tvGetReport: TextView
    private lateinit var ivClose: ImageView

    private lateinit var listener: ConvertAnonymousUserDialogListener

    interface ConvertAnonymousUserDialogListener {
        fun onSubmitClicked(email: String)
        fun onDeclineClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the dialog has no parent fragment or the parent does not implement the
        // interface.
        listener = parentFragment as ConvertAnonymousUserDialogListener
        // Back press and outside touches do not close the dialog, so only the close icon or an
        // accepted e-mail ends it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setGravity(Gravity.CENTER)
            // A window feature must be requested before content is set, which is why it happens
            // here, right after the dialog is built.
            requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent window lets the layout's own background and shape show.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etwuEmail = view.findViewById(R.id.etwu_convert_anonymous_user_email)
        tvGetReport = view.findViewById(R.id.tv_convert_anonymous_user_get_report)
        ivClose = view.findViewById(R.id.iv_convert_anonymous_user_close)

        etwuEmail.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    click()
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // editor action still runs after the submit.
                return false
            }
        })
        tvGetReport.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                click()
            }
        })
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The decline is reported before dismiss, while the dialog is still attached to
                // its parent.
                listener.onDeclineClicked()
                dismiss()
            }
        })

        val window = dialog?.window
        // Asks for the soft keyboard to be visible when the dialog window shows.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            val layoutParams = view!!.layoutParams
            // Width is taken from getScreenWidth with a 0.9 factor; it is set in onStart, after
            // the view has been attached to the dialog window.
            layoutParams.width = getScreenWidth(activity!!, 0.9)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    private fun click() {

        // The presenter checks the e-mail: an error is set on the field, a valid one closes the
        // dialog.
        presenter.onSubmitClicked(etwuEmail.text.toString())

    }

    override fun setError(error: String) {
        // The presenter's message appears as the field's own error indicator; the dialog stays
        // open.
        etwuEmail.error = error
    }

    override fun closeDialog(email: String) {
        // The e-mail reaches the parent before dismiss, matching the order used for a decline.
        listener.onSubmitClicked(email)
        dismiss()
    }
}
