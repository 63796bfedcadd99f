/*
 * Drives a confirmation dialog that switches the app's blocking mode. On first attach it fills in
 * the dialog texts according to the requested BlockingType. Submitting calls
 * userInteractor.setBlockingMode with progress shown around the call and closes the dialog on
 * success. Failures go through ErrorHandler, which decides the dialog id and message. The
 * resulting error dialog carries a Bundle naming the failed operation, so its buttons can rerun
 * that operation or log out.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs

import android.os.Bundle
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import java.util.Objects

class ChangeAppModePresenter(
    private val blockingType: BlockingType,
    private val blockingObject: BlockingObject,
    private val userInteractor: UserInteractor,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager
) : BasePresenter<ChangeAppModeView>() {

    /**
     * These are the Bundle key and value that mark which operation an error dialog belongs to;
     * onErrorDialogSubmitClicked matches on them.
     */
    companion object {
        private const val KEY_DATA_OPERATION = "key data operation"
        private const val KEY_OPERATION_START_SET_BLOCKING_MODE = "key operation start set blocking mode"
    }

    /**
     * ErrorHandler picks the dialog id and message, and the callback forwards both to the view
     * together with the caller's Bundle.
     */
    private fun handleError(error: Throwable, data: Bundle?) {
        errorHandler.proceed(error) { dialogId, errorMessage ->
            viewState.showErrorDialog(dialogId, errorMessage, data)
        }
    }

    /**
     * Each call builds a new subscription, so every retry path reruns setBlockingMode from the
     * start with the same blockingType and blockingObject.
     */
    private fun startSetBlockingModeLogic() = connect(
        userInteractor.setBlockingMode(blockingType, blockingObject)
            .doOnSubscribe {
                viewState.showFullScreenProgress(true)
            }
            .doFinally {
                viewState.showFullScreenProgress(false)
            }
            .subscribe({
                viewState.closeDialog()
            }, { error ->
                // Tag the failed operation so the error dialog can retry it
                val errorData = Bundle().apply {
                    putString(KEY_DATA_OPERATION, KEY_OPERATION_START_SET_BLOCKING_MODE)
                }
                handleError(error, errorData)
            })
    )

    fun onCancelClicked() {
        viewState.closeDialog()
    }

    /**
     * Any dialog id other than the logout one retries the mode change, whatever data holds.
     */
    fun onErrorDialogClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
                errorHandler.logout()
            }
            else -> {
                startSetBlockingModeLogic()
            }
        }
    }

    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
                errorHandler.logout()
            }
            else -> {
                // A null Bundle here throws NullPointerException with this message, and a Bundle
                // without the known operation value leads to no action.
                val nonNullData = Objects.requireNonNull(data, "Data must be not null.")
                when (nonNullData!!.getString(KEY_DATA_OPERATION)) {
                    KEY_OPERATION_START_SET_BLOCKING_MODE -> {
                        startSetBlockingModeLogic()
                    }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // For example, BlockingType.NONE gives the enable title with an OK button and DISABLE
        // gives the disable texts; every other type gets the change-mode texts.
        when (blockingType) {
            BlockingType.DISABLE -> {
                viewState.setInitInfo(
                    resourceManager.getString(R.string.disable_antisocial),
                    resourceManager.getString(R.string.desc_disable_app_dialog),
                    resourceManager.getString(R.string.cancel),
                    resourceManager.getString(R.string.disable)
                )
            }
            BlockingType.NONE -> {
                viewState.setInitInfo(
                    resourceManager.getString(R.string.enable_antisocial),
                    resourceManager.getString(R.string.desc_enable_app_dialog),
                    resourceManager.getString(R.string.cancel),
                    resourceManager.getString(R.string.ok)
                )
            }
            else -> {
                viewState.setInitInfo(
                    resourceManager.getString(R.string.change_blocking_mode),
                    resourceManager.getString(R.string.desc_change_blocking_mode),
                    resourceManager.getString(R.string.cancel),
                    resourceManager.getString(R.string.change)
                )
            }
        }
    }

    fun onSubmitClicked() {
        startSetBlockingModeLogic()
    }
}
