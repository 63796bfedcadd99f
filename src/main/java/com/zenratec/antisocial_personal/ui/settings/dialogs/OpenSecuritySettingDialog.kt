/*
 * Shows a dialog asking the user to open security settings, built on the same app-mode layout as
 * the fingerprint dialog, with its texts swapped for access-request strings. Unlike that dialog,
 * both buttons report back: submit and cancel each call the parent Listener before dismissing, so
 * the host can react to a refusal too.
 */
package com.zenratec.antisocial_personal.ui.settings.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment

class OpenSecuritySettingDialog : BaseDialogFragment() {

  override val layoutRes = R.layout.dialog_change_app_mode

  private lateinit var listener: Listener
  /**
   * Guards onStart, which runs every time the dialog returns to the foreground, so the width is
   * applied once per view; onDestroyView resets it.
   */
  private var isViewCreated = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fails with a cast exception unless the parent fragment implements Listener.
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
      listener.onOpenSecuritySettingDialogSubmit()
      dismiss()
    }
    requireView().findViewById<TextView>(R.id.tvChangeAppModeCancel).setOnClickListener {
      listener.onOpenSecuritySettingDialogCancel()
      dismiss()
    }

    requireView().findViewById<TextView>(R.id.tvChangeAppModeTitle).apply {
      text = resources.getString(R.string.dialog_require_access_title)
    }
    requireView().findViewById<TextView>(R.id.tvChangeAppModeDescription).apply {
      text = resources.getString(R.string.dialog_security_setting_description)
    }
    requireView().findViewById<TextView>(R.id.tvChangeAppModeSubmit).apply {
      text = resources.getString(R.string.ok)
    }
  }

  interface Listener {
    fun onOpenSecuritySettingDialogSubmit()
    fun onOpenSecuritySettingDialogCancel()
  }
}
