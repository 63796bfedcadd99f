/*
 * Shows a fixed prompt asking the user to grant usage access. It reuses the app-mode layout, hides
 * its cancel button and relabels its submit button. The parent fragment is cast to Listener in
 * onCreate and receives the settings click before the dialog dismisses itself. onStart widens the
 * view once for each created view.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_change_app_mode.*

/**
 * Dialog for take a usage state access permission
 */
class AccessUsagePermissionDialog : BaseDialogFragment() {

    override val layoutRes = R.layout.dialog_change_app_mode
    private lateinit var listener: Listener
    private var isViewCreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog must be added as a child of a fragment that implements Listener; otherwise
        // this cast throws while the dialog is being created.
        listener = parentFragment as Listener
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag makes onStart apply the width again to a view rebuilt after this one.
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        // The flag limits the resize to the first onStart after each view creation, so coming back
        // from the background does not redo it; the width comes from getScreenWidth with factor
        // 0.65.
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                view?.let { view ->
                    val params = view.layoutParams
                    params?.width = getScreenWidth(it, 0.65)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvChangeAppModeTitle.setText(R.string.request_permission)
        tvChangeAppModeDescription.setText(R.string.need_permit_usage_state)
        tvChangeAppModeCancel.visible(false)
        tvChangeAppModeSubmit.setText(R.string.settings)
        tvChangeAppModeSubmit.setOnClickListener {
            listener.onSettingsClicked()
            dismiss()
        }

    }

    interface Listener {
        fun onSettingsClicked()
    }

}
