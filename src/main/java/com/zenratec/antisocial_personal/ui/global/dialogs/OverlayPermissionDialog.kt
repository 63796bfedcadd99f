/*
 * Prompts for the overlay permission on the shared dialog_change_app_mode layout, replacing title,
 * description and submit texts. Submit notifies the parent fragment, cast to Listener in onCreate,
 * then dismisses; cancel only dismisses, so the parent is not told of a refusal. Width is applied
 * once per created view in onStart.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class OverlayPermissionDialog : BaseDialogFragment() {

    interface Listener {
        fun onRequestPermissionSubmit()
    }

    override val layoutRes = R.layout.dialog_change_app_mode

    private lateinit var listener: Listener

    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = parentFragment as Listener
        // STYLE_NO_TITLE drops the dialog's title bar; a theme of 0 lets DialogFragment choose its
        // default theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        // The flag, cleared in onDestroyView, keeps later onStart calls from reassigning the
        // width.
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                view?.layoutParams?.width = getScreenWidth(it, 0.8)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvChangeAppModeTitle)
            .setText(R.string.dialog_overlay_permission_title)
        view.findViewById<TextView>(R.id.tvChangeAppModeDescription)
            .setText(R.string.dialog_overlay_permission_description)

        view.findViewById<TextView>(R.id.tvChangeAppModeCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvChangeAppModeSubmit)
            .setText(R.string.dialog_overlay_permission_submit)

        view.findViewById<TextView>(R.id.tvChangeAppModeSubmit).setOnClickListener {
            // Called before dismiss, while the dialog is still attached.
            listener.onRequestPermissionSubmit()
            dismiss()
        }

    }


}
