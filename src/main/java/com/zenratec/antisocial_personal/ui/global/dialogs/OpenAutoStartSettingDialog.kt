/*
 * Reuses the dialog_change_app_mode layout to ask for the auto-start settings, replacing its texts
 * and reporting submit or cancel to the parent fragment before closing. The listener is taken in
 * onCreate, texts and clicks are set in onViewCreated, and the width is set on the first onStart
 * after each view creation.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class OpenAutoStartSettingDialog : BaseDialogFragment() {

    interface Listener {

        fun onAutoStartSettingDialogCancel()

        fun onAutoStartSettingDialogSubmit()
    }

    override val layoutRes = R.layout.dialog_change_app_mode

    private lateinit var listener: Listener

    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails with an exception unless the parent fragment implements Listener.
        listener = parentFragment as Listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                // If activity, view or layoutParams is null here, no width is set and the flag
                // still stays true.
                view?.layoutParams?.width = getScreenWidth(it, 0.8)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvChangeAppModeTitle).text =
            resources.getString(R.string.request_permission)
        view.findViewById<TextView>(R.id.tvChangeAppModeDescription).text =
            resources.getString(R.string.dialog_autostart_description)
        view.findViewById<TextView>(R.id.tvChangeAppModeSubmit).text =
            resources.getString(R.string.settings)

        view.findViewById<TextView>(R.id.tvChangeAppModeSubmit).setOnClickListener {
            // The listener is called before dismiss, while the dialog is still attached.
            listener.onAutoStartSettingDialogSubmit()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvChangeAppModeCancel).setOnClickListener {
            listener.onAutoStartSettingDialogCancel()
            dismiss()
        }

    }


}
