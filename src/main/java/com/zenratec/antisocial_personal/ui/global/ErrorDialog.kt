/*
 * A dialog that shows one of several fixed error texts, chosen by a dialog id.
 * BaseFragment.showErrorDialog creates it through newInstance. The id, an optional message and an
 * optional data bundle travel in arguments, so they survive recreation. onViewCreated fills a
 * shared layout's title, description and button visibility per id. Submit dismisses the dialog
 * and, except for the bad-request id, passes the id and data to the parent fragment, which must
 * implement Listener.
 */
package com.zenratec.antisocial_personal.ui.global

import android.os.Bundle
import android.view.View

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

import kotlinx.android.synthetic.main.dialog_change_app_mode.*

class ErrorDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_DIALOG_ID = "key dialog id"
        private const val KEY_MESSAGE = "key message"
        private const val KEY_DATA = "key data"

        /**
         * Null message or data are stored as null and read back as null in onCreate.
         */
        fun newInstance(dialogId: String, message: String? = null, data: Bundle? = null): ErrorDialog =
            ErrorDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_DIALOG_ID, dialogId)
                    putString(KEY_MESSAGE, message)
                    putBundle(KEY_DATA, data)
                }
            }
    }

    override val layoutRes: Int = R.layout.dialog_change_app_mode

    private lateinit var dialogId: String
    private lateinit var listener: Listener
    private var message: String? = null
    private var data: Bundle? = null
    // Makes onStart set the width once per view; onDestroyView clears it so a recreated view gets
    // its width again.
    private var isViewCreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireNotNull(arguments) { "DialogId is required param." }.run {
            dialogId = getString(KEY_DIALOG_ID) ?: throw NullPointerException("You must provide dialogId")

            message = getString(KEY_MESSAGE)
            data = getBundle(KEY_DATA)
        }

        // Fails at creation unless the dialog is a child of a fragment that implements Listener.
        listener = (parentFragment as Listener)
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
                // Done in onStart, once the view exists; the width comes from getScreenWidth with
                // factor 0.8.
                view?.layoutParams?.width = getScreenWidth(it, 0.8)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any id not listed falls to the generic something-wrong texts.
        when (dialogId) {
            ErrorHandler.KEY_TRY_AGAIN_DIALOG -> {
                tvChangeAppModeTitle.text = getString(R.string.preparing_app)
                tvChangeAppModeDescription.text = getString(R.string.text_tv_desc_problem_configure)
                tvChangeAppModeCancel.visible(false)
                tvChangeAppModeSubmit.text = getString(R.string.ok)
            }

            ErrorHandler.KEY_CHECK_INTERNET_DIALOG -> {
                tvChangeAppModeTitle.text = getString(R.string.network_offline)
                tvChangeAppModeDescription.text = getString(R.string.network_offline)
                tvChangeAppModeSubmit.visible(false)
            }

            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
                tvChangeAppModeTitle.text = getString(R.string.authorization_error)
                tvChangeAppModeDescription.text = getString(R.string.text_desc_auth_logout)
                tvChangeAppModeCancel.visible(false)
                tvChangeAppModeSubmit.text = getString(R.string.ok)
            }

            ErrorHandler.KEY_BAD_REQUEST_DIALOG -> {
                // Only the bad-request case uses the passed message, as the title, falling back to
                // the generic text.
                tvChangeAppModeTitle.text = message ?: getString(R.string.something_wrong)
                tvChangeAppModeDescription.text = getString(R.string.text_tv_desc_try_again)
                tvChangeAppModeSubmit.visible(false)
            }

            ErrorHandler.KEY_SERVER_TIMEOUT_DIALOG -> {
                tvChangeAppModeTitle.text = getString(R.string.server_timeout)
                tvChangeAppModeDescription.text = getString(R.string.text_tv_desc_try_again)
                tvChangeAppModeSubmit.visible(false)
            }

            else -> {
                tvChangeAppModeTitle.text = getString(R.string.something_wrong)
                tvChangeAppModeDescription.text = getString(R.string.text_tv_desc_try_again)
                tvChangeAppModeSubmit.visible(false)
            }
        }

        tvChangeAppModeSubmit.setOnClickListener {
            dismiss()
            if (dialogId != ErrorHandler.KEY_BAD_REQUEST_DIALOG) {
                listener.onErrorDialogSubmit(dialogId, data)
            }
        }

        // Cancel only dismisses; the listener is not told.
        tvChangeAppModeCancel.setOnClickListener {
            dismiss()
        }
    }


    // Implemented by the parent fragment; receives the dialog id and the data bundle given to
    // newInstance.
    interface Listener {
        fun onErrorDialogSubmit(dialogId: String, data: Bundle?)
    }
}
