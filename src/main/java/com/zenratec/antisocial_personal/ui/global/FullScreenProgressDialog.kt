/*
 * Supplies a progress overlay as a DialogFragment. onCreateDialog takes the base class's Dialog
 * and makes its window centred, title-less and transparent, then onCreateView fills it with the
 * dialog_progress layout. Callers show it and look it up under the KEY_PROGRESS_DIALOG tag.
 */
package com.zenratec.antisocial_personal.ui.global

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.zenratec.antisocial_personal.R

class FullScreenProgressDialog : DialogFragment() {

    companion object {
        const val KEY_PROGRESS_DIALOG = "key progress dialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        window.setGravity(Gravity.CENTER)
        // Window features must be requested before any content is set, so this has to stay in
        // onCreateDialog.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }
}
