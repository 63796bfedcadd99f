/*
 * Shows a blocking progress overlay: a frameless dialog styled with ProgressDialogTheme that
 * inflates dialog_progress and that the user cannot dismiss.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenratec.antisocial_personal.R
import androidx.appcompat.app.AppCompatDialogFragment

class FullScreenProgressDialog : AppCompatDialogFragment() {

    companion object {
        const val KEY_PROGRESS_DIALOG = "key progress dialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ProgressDialogTheme)
        // With isCancelable false, back presses and outside touches leave the dialog open, so only
        // code that calls dismiss closes it.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
