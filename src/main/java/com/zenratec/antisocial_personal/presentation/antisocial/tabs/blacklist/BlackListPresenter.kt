/*
 * Drives the black list screen. It shows or hides the disabled state as account updates arrive,
 * forwards tab and search events to the view, and reports the current screen to analytics on
 * resume and when visibility changes. Errors go through ErrorHandler, which picks either a short
 * message or a dialog. The only dialog this presenter answers is the logout one, and loadData does
 * nothing here.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.EmptyBlockingObject
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.global.VisiblePresenter

class BlackListPresenter(
    private val networkStateProvider: NetworkStateProvider,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler,
    private val userInteractor: UserInteractor,
    private val firebaseAnalytics: FirebaseAnalytics
) : VisiblePresenter<BlackListView>(resourceManager, networkStateProvider) {

    /**
     * ErrorHandler gets two callbacks: a plain message, or a dialog id with text. The data is
     * attached only to the dialog, so its submit handler can read it.
     */
    private fun handleError(e: Throwable, data: Bundle?) {
        errorHandler.proceed(
            e, { viewState.showMessage(it) },
            { id, message -> viewState.showErrorDialog(id, message, data) }
        )
    }

    override fun loadData() {
        // Nothing to load on this screen.
    }

    override fun showNotConnectedMessage() {
        val notConnectedMessage = resourceManager.getString(R.string.network_offline)
        viewState.showMessage(notConnectedMessage)
    }

    fun onTabSelected(tabKey: String) {
        viewState.selectTab(tabKey)
    }

    fun onSearchStart() {
        viewState.setSearchState(true)
    }

    fun onSearchFinish() {
        viewState.setSearchState(false)
    }

    fun onDisableContainerClicked() {
        // Tapping the disabled container asks for a mode change to NONE with no target object.
        viewState.showChangeAppModeDialog(BlockingType.NONE, EmptyBlockingObject)
    }

    /**
     * Dialog ids other than the logout one are ignored, and the data is not used.
     */
    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> {
                errorHandler.logout()
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val disposable = userInteractor.observeAccountUpdates()
            .subscribe({
                // This is true only when the account blocking type is DISABLE; any other type
                // hides the disabled state.
                viewState.showDisable(it.blockingType == BlockingType.DISABLE)
            }, {
                handleError(it, null)
            })
        connect(disposable)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    fun onResumed() {
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }
}
