/*
 * Lets the user enter, clear or cancel a group code. Each action is forwarded to
 * GroupCodePresenter, which the binder injects. The presenter drives the dialog back through
 * GroupCodeView: it fills the field, marks an input error, shows progress or an error dialog, and
 * closes. On a refreshing close, the parent fragment is notified through GroupCodeDialogListener.
 * The keyboard is kept visible while the dialog is open and hidden on close.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.settings.dialogs.GroupCodePresenter
import com.zenratec.antisocial_personal.presentation.settings.dialogs.GroupCodeView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import toothpick.Toothpick

class GroupCodeDialog : BaseDialogFragment(), GroupCodeView, ErrorDialog.Listener {

    lateinit var presenter: GroupCodePresenter

    fun providePresenter(): GroupCodePresenter =
        scope.getInstance(GroupCodePresenter::class.java)

    override val layoutRes: Int = R.layout.dialog_group_code

    private lateinit var onGroupCodeDialogListener: GroupCodeDialogListener

    private lateinit var etGroupCode: EditText
    private lateinit var tvOk: TextView
    private lateinit var tvClear: TextView
    private lateinit var ivClose: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        Toothpick.inject(this, Toothpick.openScope(parentScopeName))
        super.onCreate(savedInstanceState)
        // The dialog must be shown as a child of a fragment that implements
        // GroupCodeDialogListener; any other parent, or none, makes this cast throw.
        onGroupCodeDialogListener = parentFragment as GroupCodeDialogListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etGroupCode = view.findViewById(R.id.et_group_code)
        tvOk = view.findViewById(R.id.tv_group_code_ok)
        tvClear = view.findViewById(R.id.tv_group_code_delete)
        ivClose = view.findViewById(R.id.iv_group_code_cancel)

        tvOk.setOnClickListener {
            // The raw text is sent without a check here; the presenter validates it and can answer
            // through setError.
            presenter.onSendClicked(etGroupCode.text.toString())
        }

        tvClear.setOnClickListener {
            presenter.onClearClicked()
        }

        ivClose.setOnClickListener {
            presenter.onCancelClicked()
        }

        // Requires the fragment to be shown as a dialog, since both dialog and window are
        // force-unwrapped; the keyboard is opened as soon as the view is ready.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private var isViewCreated = false

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                // The fraction 0.9 gives this dialog 90% of the screen width, set once per created
                // view.
                view?.layoutParams?.width = getScreenWidth(it, 0.9)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    /**
     * A null or empty code only hides Clear and leaves the field's text as it is, so
     * setGroupCode("") does not blank an already typed code.
     */
    override fun setGroupCode(groupCode: String?) {
        if (groupCode.isNullOrEmpty())
            tvClear.visibility = View.GONE
        else {
            tvClear.visibility = View.VISIBLE
            etGroupCode.setText(groupCode)
        }
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    /**
     * The parent is told only when refresh is set (after a code is set or deleted). The keyboard is
     * hidden before dismiss, while etGroupCode is still attached to the window.
     */
    override fun closeDialog(refresh: Boolean) {
        if (refresh)
            onGroupCodeDialogListener.onGroupCodeSubmit()
        activity?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etGroupCode.windowToken, 0)
        }
        dismiss()
    }

    override fun setError(message: String) {
        etGroupCode.error = message
    }

    override fun showErrorDialog(errorId: String, errorMessage: String?, data: Bundle?) {
        showErrorDialog(true, errorId, errorMessage, data)
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        // Unlike the delete dialog, the error's data bundle is passed on to the presenter together
        // with the id.
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    /**
     * The parent fragment implements this interface, and it is called only from closeDialog(true).
     */
    interface GroupCodeDialogListener {
        fun onGroupCodeSubmit()
    }
}
