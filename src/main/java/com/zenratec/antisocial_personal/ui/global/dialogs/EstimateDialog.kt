/*
 * Shows a rating prompt whose rate, later and cancel buttons each notify the parent fragment and
 * then close the dialog. The listener is taken in onCreate, the buttons are wired in
 * onViewCreated, and the width is set on the first onStart after each view creation.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class EstimateDialog : BaseDialogFragment() {

    interface Listener {
        fun onEstimateDialogCancel()

        fun onEstimateDialogRate()

        fun onEstimateDialogLater()
    }

    override val layoutRes = R.layout.dialog_estimate

    private lateinit var listener: Listener

    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the parent fragment is missing or does not implement Listener, so the dialog
        // must be added through such a fragment.
        listener = parentFragment as Listener
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        // onStart repeats whenever the dialog becomes visible again; the flag, cleared in
        // onDestroyView, limits the width change to once per view.
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                view?.layoutParams?.width = getScreenWidth(it, 0.7)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvDialogEstimateRate).setOnClickListener {
            listener.onEstimateDialogRate()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvDialogEstimateLater).setOnClickListener {
            listener.onEstimateDialogLater()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvDialogEstimateCancel).setOnClickListener {
            listener.onEstimateDialogCancel()
            dismiss()
        }
    }


}
