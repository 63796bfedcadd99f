/*
 * Shows a confirm/cancel dialog asking to turn on fingerprint unlock, reusing the app-mode layout
 * and replacing its title, description and submit label with fingerprint strings. The host
 * fragment must implement Listener; it is looked up in onCreate and told only when the user
 * submits, while cancel just closes the dialog. The root view is resized once in onStart per
 * created view, and onDestroyView clears the flag so a rebuilt view gets resized again.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class EnableFingerprintDialog : BaseDialogFragment() {

  override val layoutRes = R.layout.dialog_change_app_mode

  private lateinit var listener: Listener
  private var isViewCreated = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if the dialog is not shown as a child of a fragment that implements Listener.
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
      val activity = activity ?: return
      view?.apply { layoutParams?.width = getScreenWidth(activity, 0.8) }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<TextView>(R.id.tvChangeAppModeSubmit).setOnClickListener {
      listener.onEnableFingerprintDialogSubmit()
      dismiss()
    }
    requireView().findViewById<TextView>(R.id.tvChangeAppModeCancel).setOnClickListener {
      dismiss()
    }

    requireView().findViewById<TextView>(R.id.tvChangeAppModeTitle).apply {
      text = resources.getString(R.string.dialog_enable_fingerprint_title)
    }
    requireView().findViewById<TextView>(R.id.tvChangeAppModeDescription).apply {
      text = resources.getString(R.string.dialog_enable_fingerprint_description)
    }
    requireView().findViewById<TextView>(R.id.tvChangeAppModeSubmit).apply {
      text = resources.getString(R.string.ok)
    }
  }

  interface Listener {
    fun onEnableFingerprintDialogSubmit()
  }
}
