/*
 * Lists the calls the PIN code presenter makes on its dialog: title and button text, forget-button
 * visibility, clearing the field, progress, messages, error dialogs, and closing with the dialog
 * type and whether it was cancelled.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.arellomobile.mvp.MvpView
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialogType

interface PinCodeView : MvpView {

    fun setTitle(title: String)

    fun setEmptyText(emptyText: String)

    fun showForgetButton(show: Boolean)

    fun closeDialog(type: PinCodeDialogType, isCanceled: Boolean)

    fun clearPinCodeField()

    fun showErrorDialog(dialogId: String, message: String?)

    fun showFullScreenProgress(show: Boolean)

    fun showMessage(message: String)
}
