/*
 * Asks the user to open the start-from-background settings using the shared dialog_change_app_mode
 * layout, whose title, description and submit texts are replaced in onViewCreated. Submit and
 * cancel each notify the parent fragment, cast to Listener in onCreate, and then dismiss; the
 * width is set once per created view in onStart.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class OpenStartFromBackgroundSettingDialog : BaseDialogFragment() {

    interface Listener {

        fun onStartFromBackgroundSettingDialogCancel()

        fun onStartFromBackgroundSettingDialogSubmit()
    }

    override val layoutRes = R.layout.dialog_change_app_mode

    private lateinit var listener: Listener

    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the parent fragment is absent or does not implement Listener.
        listener = parentFragment as Listener
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onStart size a recreated view.
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                view?.layoutParams?.width = getScreenWidth(it, 0.8)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvChangeAppModeTitle).text =
            resources.getString(R.string.request_permission)
        view.findViewById<TextView>(R.id.tvChangeAppModeDescription).text =
            resources.getString(R.string.dialog_start_from_background_description)
        // The layout's own submit text is overwritten with the settings label; the cancel text is
        // left as the layout defines it.
        view.findViewById<TextView>(R.id.tvChangeAppModeSubmit).text =
            resources.getString(R.string.settings)

        view.findViewById<TextView>(R.id.tvChangeAppModeSubmit).setOnClickListener {
            listener.onStartFromBackgroundSettingDialogSubmit()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvChangeAppModeCancel).setOnClickListener {
            listener.onStartFromBackgroundSettingDialogCancel()
            dismiss()
        }

    }


}
