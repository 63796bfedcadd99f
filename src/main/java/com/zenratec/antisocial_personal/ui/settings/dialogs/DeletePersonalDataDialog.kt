/*
 * Shows a confirmation dialog for deleting personal data and leaves the decisions to
 * DeletePersonalDataPresenter, which the binder places in the presenter field. Delete and Cancel
 * taps go straight to the presenter. The presenter answers through the DeletePersonalDataView
 * callbacks below, which show progress, open an error dialog or dismiss. The error dialog's submit
 * is passed back to the presenter by id, and the dialog's width is set once per view.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.presentation.settings.dialogs.DeletePersonalDataPresenter
import com.zenratec.antisocial_personal.presentation.settings.dialogs.DeletePersonalDataView
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import com.zenratec.antisocial_personal.ui.global.ErrorDialog
import toothpick.Toothpick

class DeletePersonalDataDialog : BaseDialogFragment(), DeletePersonalDataView, ErrorDialog.Listener {

    lateinit var presenter: DeletePersonalDataPresenter

    fun providePresenter(): DeletePersonalDataPresenter =
        scope.getInstance(DeletePersonalDataPresenter::class.java)

    override val layoutRes: Int = R.layout.dialog_delete_all_data

    private lateinit var tvDelete: TextView
    private lateinit var tvCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are ready before the base
        // class's onCreate runs.
        Toothpick.inject(this, Toothpick.openScope(parentScopeName))
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvDelete = view.findViewById(R.id.tv_delete)
        tvCancel = view.findViewById(R.id.tv_cancel)

        // The taps carry no data; the presenter decides what happens and reacts through the view
        // callbacks.
        tvDelete.setOnClickListener { presenter.onDeleteClicked() }
        tvCancel.setOnClickListener { presenter.onCancelClicked() }
    }

    /**
     * Makes the width change in onStart run only once per created view; onDestroyView clears it so
     * a recreated view is sized again.
     */
    private var isViewCreated = false

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                // The fraction 0.8 asks getScreenWidth for 80% of the screen width; nothing
                // changes if there is no activity or view.
                view?.layoutParams?.width = getScreenWidth(it, 0.8)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun showFullScreenProgress(show: Boolean) {
        showFullScreenProgressDialog(show)
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun showErrorDialog(errorId: String, errorMessage: String?, data: Bundle?) {
        showErrorDialog(true, errorId, errorMessage, data)
    }

    /**
     * Only the dialogId reaches the presenter; data is dropped.
     */
    override fun onErrorDialogSubmit(dialogId: String, data: Bundle?) {
        presenter.onErrorDialogSubmitClicked(dialogId)
    }
}
