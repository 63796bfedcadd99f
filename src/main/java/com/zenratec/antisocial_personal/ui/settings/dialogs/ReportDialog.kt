/*
 * The presenter answers through the ReportView methods: field errors, progress, snackbar messages,
 * error dialogs and finally closeDialog. The width is set once per created view in onStart, using
 * getScreenWidth with a factor of 0.9. The Listener is read in onCreate, so the parent fragment
 * must exist by then.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.ReportAnswer
import com.zenratec.antisocial_personal.presentation.settings.dialogs.ReportPresenter
import com.zenratec.antisocial_personal.presentation.settings.dialogs.ReportView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog

/**
 * Feedback form: name, email and text go to the presenter; the server's answer is reported to the
 * parent fragment through Listener.
 */
class ReportDialog : BaseDialogFragment(), ReportView, ErrorDialog.Listener {

    lateinit var presenter: ReportPresenter

    fun providePresenter(): ReportPresenter =
        scope.getInstance(ReportPresenter::class.java)

    override val layoutRes: Int = R.layout.dialog_report

    /**
     * A dialog shown without a parent fragment has a null parentFragment, and that also fails the
     * cast in onCreate.
     */
    private lateinit var listener: Listener

    private lateinit var etName: EditText
    private lateinit var etEmail: EditText
    private lateinit var etFeedback: EditText
    private lateinit var tvSend: TextView
    private lateinit var tvCancel: TextView

    /**
     * Makes the width change run once per created view. onDestroyView clears it, so a recreated
     * view is sized again.
     */
    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment must implement Listener, or this cast throws.
        listener = parentFragment as Listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etName = view.findViewById(R.id.et_name_review)
        etEmail = view.findViewById(R.id.et_email_review)
        etFeedback = view.findViewById(R.id.et_text_review)
        tvSend = view.findViewById(R.id.tv_send)
        tvCancel = view.findViewById(R.id.tv_cancel)

        tvSend.setOnClickListener {
            // Sends the raw texts, so empty fields arrive as empty strings, not null.
            presenter.onSubmitClicked(etName.text.toString(), etEmail.text.toString(), etFeedback.text.toString())
        }
        tvCancel.setOnClickListener { presenter.onCancelClicked() }
    }

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                // If layoutParams is still null here, no width is set, but the flag stays true for
                // this view.
                view?.layoutParams?.width = getScreenWidth(it, 0.9)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showErrorDialog(id: String, message: String?, data: Bundle?) {
        // Maps the view's three-argument form onto the base overload, with true as its first
        // argument.
        showErrorDialog(true, id, message, data)
    }

    override fun showErrors(name: String?, email: String?, feedback: String?) {
        // Each argument sets the matching field's error, or clears it when null.
        etName.error = name
        etEmail.error = email
        etFeedback.error = feedback
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    /**
     * Only a sent report reaches the parent; cancel passes null and just dismisses.
     */
    override fun closeDialog(report: ReportAnswer?) {
        if (report != null) listener.onReportDialogSubmit(report)
        dismiss()
    }

    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        // Passes the confirmed error dialog's id and data back to the presenter.
        presenter.onErrorDialogSubmitClicked(dialogId, data)
    }

    interface Listener {
        fun onReportDialogSubmit(answer: ReportAnswer)
    }
}
