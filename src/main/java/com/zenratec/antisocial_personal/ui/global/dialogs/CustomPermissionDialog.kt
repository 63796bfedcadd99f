/*
 * Displays a non-cancelable prompt described by CustomAlertDialogParameters taken from its
 * arguments, and reports the chosen button to an injected PermissionDelegate. newInstance stores
 * the parameters in the argument bundle, and onCreate injects the delegate from the Toothpick
 * scope. onViewCreated binds text and click handlers, and onStart sizes the view once per view
 * creation. Either button passes the prompt's PermissionType to the delegate and then dismisses.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import android.view.View
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.CustomAlertDialogParameters
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.extensions.parcelableArgument
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.ui.global.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_common.*
import toothpick.Toothpick
import javax.inject.Inject

/**
 * Dialog for take some permissions
 */
class CustomPermissionDialog : BaseDialogFragment() {

    override val layoutRes: Int = R.layout.dialog_common

    /**
     * This is filled by the Toothpick injection in onCreate, which runs before onViewCreated
     * installs the handlers that use it.
     */
    @Inject
    lateinit var listener: PermissionDelegate

    private var isViewCreated: Boolean = false

    /**
     * The parameters are read from the argument bundle under KEY_DIALOG_PARAMETERS, which only
     * newInstance fills here.
     */
    private val dialogParameters: CustomAlertDialogParameters by parcelableArgument(KEY_DIALOG_PARAMETERS)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Toothpick.inject(this, scope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches cannot close the dialog, so it ends only through one of
        // its two buttons.
        dialog?.setCancelable(false)
        // The width comes from getScreenWidth with factor 0.8 and is applied once per created
        // view; onDestroyView clears the flag so a rebuilt view is sized again.
        if (!isViewCreated) {
            isViewCreated = true
            activity?.let {
                view?.let { view ->
                    val params = view.layoutParams
                    params?.width = getScreenWidth(it, 0.8)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A prompt without a PermissionType fails here as soon as its view is created, because
        // both button handlers need it.
        val permission: PermissionType = dialogParameters.permissionType
                ?: throw IllegalArgumentException("missing permission type for ${dialogParameters.typeCustom} dialog")

        tvCommonDialogSubmit.setOnClickListener {
            listener.onPermissionDialogSubmit(permission)
            dismiss()
        }

        tvCommonDialogCancel.setOnClickListener {
            listener.onPermissionDialogCancel(permission)
            dismiss()
        }

        dialogParameters.let { params ->
            tvCommonDialogTitle.text = params.title
            tvCommonDialogDescription.text = params.description
            tvCommonDialogSubmit.text = params.submitButton
            // An empty cancel label hides the cancel button, leaving only submit.
            tvCommonDialogCancel.visible(params.cancelButton.isNotEmpty())
            tvCommonDialogCancel.text = params.cancelButton

        }
    }

    companion object {
        private const val KEY_DIALOG_PARAMETERS = "key dialog parameters"

        fun newInstance(params: CustomAlertDialogParameters) =
                CustomPermissionDialog().apply {
                    arguments = Bundle().apply {
                        // The framework keeps fragment arguments when it recreates the dialog, so
                        // the parameters survive configuration changes.
                        putParcelable(KEY_DIALOG_PARAMETERS, params)
                    }
                }
    }
}
