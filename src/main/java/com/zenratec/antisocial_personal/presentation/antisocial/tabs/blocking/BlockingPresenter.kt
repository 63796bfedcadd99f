/*
 * Drives the blocking tab by mirroring the account's blocking type into the view and warning when
 * the network goes offline. Account updates come from a subscription made on first attach and
 * handed to connect. The network subscription lives in its own field instead, so it can be started
 * and stopped as the tab is shown and hidden, and it is disposed in onDestroy. User taps only
 * forward commands to the view state.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.EmptyBlockingObject
import com.zenratec.antisocial_personal.extensions.isNullOrLoaded
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import io.reactivex.disposables.Disposable

class BlockingPresenter(
        private val userInteractor: UserInteractor,
        private val networkStateProvider: NetworkStateProvider,
        private val resourceManager: ResourceManager,
        private val firebaseAnalytics: FirebaseAnalytics
) : BasePresenter<BlockingView>() {

    /**
     * Kept outside connect so onHiddenChanged can drop it while the tab is hidden and recreate it
     * later. It is null until the first attach.
     */
    private var networkStateDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToNetworkChanges(true)
        // A null blocking type is shown as NONE for both tab and mode, and the disable panel
        // appears only for DISABLE.
        connect(userInteractor.observeAccountUpdates().subscribe { account ->
            viewState.showDisable(account.blockingType == BlockingType.DISABLE)
            viewState.selectTab(account.blockingType ?: BlockingType.NONE)
            viewState.setCurrentBlockingMode(account.blockingType ?: BlockingType.NONE)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        networkStateDisposable?.dispose()
    }

    fun onBlockingTypeClicked(blockingType: BlockingType) {
        viewState.selectTab(blockingType)
    }

    fun onDisableContainerClicked() {
        // Asks the view to confirm a switch to NONE mode, passing EmptyBlockingObject as the
        // blocking data.
        viewState.showChangeAppModeDialog(BlockingType.NONE, EmptyBlockingObject)
    }

    fun onResumed() {
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    fun onHiddenChanged(hidden: Boolean) {
        // A visible tab subscribes and a hidden one disposes, so offline messages only reach a
        // shown tab.
        subscribeToNetworkChanges(!hidden)
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    private fun subscribeToNetworkChanges(subscribe: Boolean) {
        if (subscribe) {
            // A second subscription is made only when the isNullOrLoaded check passes for the
            // stored one.
            if (networkStateDisposable.isNullOrLoaded()) {
                networkStateDisposable = networkStateProvider.observeNetworkStateChanges().subscribe({ isOnline ->
                    if (!isOnline) {
                        // Only a false value produces a message; coming back online shows nothing.
                        viewState.showMessage(resourceManager.getString(R.string.network_offline))
                    }
                })
            }
        } else {
            networkStateDisposable?.dispose()
        }
    }

}
