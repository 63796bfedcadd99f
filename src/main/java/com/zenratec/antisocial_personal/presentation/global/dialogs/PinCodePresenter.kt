/*
 * Drives the PIN code dialog through four flows chosen by the injected dialog type: set, check,
 * update and remove. onFirstViewAttach fills in the title and the dismiss-button text. Every entry
 * from the view goes through onPinCodeSubmit, which calls the interactor through Rx chains
 * registered with connect and shows full-screen progress while each chain runs. Setting a PIN
 * takes two entries, held in confirmPinCode; updating first checks the current PIN, recorded in
 * isPinChecked, and then runs the set flow. Failures go to handleError, which passes them to
 * ErrorHandler to show either a message or an error dialog.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.model.interactor.pincode.PinCodeInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.ui.global.dialogs.PinCodeDialogType

class PinCodePresenter(
    private val pinCodeDialogType: PinCodeDialogType,
    private val pinCodeInteractor: PinCodeInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager
) : BasePresenter<PinCodeView>() {

    /**
     * Holds the first entry of a new PIN until the repeated entry arrives; null means the next
     * entry starts a fresh pair.
     */
    private var confirmPinCode: String? = null
    /**
     * Set once the current PIN passes the check in the update flow and never reset, so every later
     * submission goes straight to setting the new PIN.
     */
    private var isPinChecked: Boolean = false


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        when (pinCodeDialogType) {
            PinCodeDialogType.Set -> {
                viewState.setTitle(resourceManager.getString(R.string.set_new_pin))
                viewState.setEmptyText(resourceManager.getString(R.string.cancel))
                viewState.showForgetButton(false)
            }
            PinCodeDialogType.Check -> {
                viewState.setTitle(resourceManager.getString(R.string.enter_pin))
                // Check mode passes an empty string, so the dismiss button gets no text;
                // showForgetButton is called only in Set mode, where it hides the button.
                viewState.setEmptyText("")
            }
            PinCodeDialogType.Update -> {
                viewState.setTitle(resourceManager.getString(R.string.enter_current_pin))
                viewState.setEmptyText(resourceManager.getString(R.string.cancel))
            }
            PinCodeDialogType.Remove -> {
                viewState.setTitle(resourceManager.getString(R.string.enter_pin))
                viewState.setEmptyText(resourceManager.getString(R.string.cancel))
            }
        }
    }

    /**
     * Only the id "authorization and logout dialog" triggers a logout; any other id is ignored.
     */
    fun onErrorDialogClicked(dialogId: String) {
        when (dialogId) {
            "authorization and logout dialog" -> errorHandler.logout(true)
        }
    }

    /**
     * Passes isCanceled = true, while every success path passes false.
     */
    fun onCancelClicked() {
        viewState.closeDialog(pinCodeDialogType, true)
    }

    fun onForgotClicked() {
        connect(
            pinCodeInteractor
                .forgetPinCode()
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doFinally { viewState.showFullScreenProgress(false) }
                .subscribe(
                    { viewState.showMessage(it.message) },
                    { handleError(it) }
                )
        )
    }

    /**
     * clearPinCodeField at the end runs on every submission, whatever the branch, right after the
     * branch has subscribed its chain.
     */
    fun onPinCodeSubmit(pinCode: String) {
        when (pinCodeDialogType) {
            PinCodeDialogType.Set -> setPinCode(pinCode) {
                confirmPinCode = null
                viewState.closeDialog(pinCodeDialogType, false)
            }
            PinCodeDialogType.Check -> checkPinCode(pinCode) {
                viewState.closeDialog(pinCodeDialogType, false)
            }
            // Example: the first entry is checked as the current PIN; after success, the second is
            // stored in confirmPinCode and the third is sent with it to setPinCode. A failed check
            // leaves isPinChecked false, so the next entry is checked again.
            PinCodeDialogType.Update -> {
                if (!isPinChecked) {
                    checkPinCode(pinCode) {
                        isPinChecked = true
                        viewState.setTitle(resourceManager.getString(R.string.enter_new_pin))
                    }
                } else {
                    setPinCode(pinCode) {
                        confirmPinCode = null
                        viewState.closeDialog(pinCodeDialogType, false)
                    }
                }
            }
            PinCodeDialogType.Remove -> {
                connect(
                    pinCodeInteractor
                        .removePinCode(pinCode)
                        .doOnSubscribe { viewState.showFullScreenProgress(true) }
                        .doFinally { viewState.showFullScreenProgress(false) }
                        .subscribe(
                            { viewState.closeDialog(pinCodeDialogType, false) },
                            { handleError(it) }
                        )
                )
            }
        }
        viewState.clearPinCodeField()
    }

    /**
     * block runs only when the check succeeds; an error skips it and goes to handleError.
     */
    private fun checkPinCode(pinCode: String, block: () -> Unit) {
        connect(
            pinCodeInteractor
                .checkPinCode(pinCode)
                .doOnSubscribe { viewState.showFullScreenProgress(true) }
                .doFinally { viewState.showFullScreenProgress(false) }
                .subscribe(
                    block,
                    { handleError(it) }
                )
        )
    }

    /**
     * With no stored first entry, the PIN is kept and the title asks for confirmation. With one,
     * both are sent to the interactor, the earlier entry first. After an error confirmPinCode
     * stays set, so the next entry is paired with the same first entry.
     */
    private fun setPinCode(pinCode: String, block: () -> Unit) {
        if (confirmPinCode != null) {
            connect(
                pinCodeInteractor
                    .setPinCode(confirmPinCode!!, pinCode)
                    .doOnSubscribe { viewState.showFullScreenProgress(true) }
                    .doFinally { viewState.showFullScreenProgress(false) }
                    .subscribe(
                        block,
                        { handleError(it) }
                    )
            )
        } else {
            // The first entry is kept and the user is asked to repeat it
            confirmPinCode = pinCode
            viewState.setTitle(resourceManager.getString(R.string.confirm_pin))
            viewState.clearPinCodeField()
        }
    }

    /**
     * ErrorHandler chooses how to present the error: a plain message or an error dialog identified
     * by dialogId.
     */
    private fun handleError(e: Throwable) {
        errorHandler.proceed(
            e,
            { viewState.showMessage(it) },
            { dialogId, message -> viewState.showErrorDialog(dialogId, message) }
        )
    }
}
