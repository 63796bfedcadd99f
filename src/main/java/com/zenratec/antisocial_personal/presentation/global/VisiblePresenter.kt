/*
 * Base presenter that ties network monitoring and locale-driven reloads to whether its screen is
 * shown. attachView and onHiddenChanged both call loadDataAndSubscribeToNetworkChanges, which
 * subscribes to or disposes the network-state stream and compares the current locale with the last
 * one recorded while visible. The visible field keeps the last known state between these calls.
 * Subclasses supply loadData and showNotConnectedMessage.
 */
package com.zenratec.antisocial_personal.presentation.global

import com.zenratec.antisocial_personal.extensions.isNullOrLoaded
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.system.ResourceManager

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import java.util.Locale

import moxy.MvpView

/**
 *  Базовый презентер, который следит за видимостью экрана: пока экран виден, он подписан
 *  на изменения состояния сети, а после смены языка данные загружаются заново.
 **/
abstract class VisiblePresenter<V : MvpView>(
    private val resourceManager: ResourceManager,
    private val networkStateProvider: NetworkStateProvider
) : BasePresenter<V>() {

    /**
     * Starts true, so the first attachView subscribes; a re-attach after onHiddenChanged(true)
     * keeps the hidden state and does not subscribe.
     */
    private var visible: Boolean = true
    private var locale: Locale? = null

    private var networkStateDisposable: Disposable? = null

    /**
     * The first visible call only records the locale. A change seen while visible runs loadData
     * at once.
     */
    private fun loadDataAndSubscribeToNetworkChanges(visible: Boolean = this.visible) {
        // The subscription state is updated before the locale check, so loadData runs with
        // monitoring already set for the new visibility.
        subscribeToNetworkChanges(visible)
        if (visible) {
            if (locale == null) {
                locale = resourceManager.currentLocale
            } else if (locale != resourceManager.currentLocale) {
                locale = resourceManager.currentLocale
                // Example: en is recorded, the language becomes de while the screen is hidden,
                // then onHiddenChanged(false) sees the difference, stores de and reloads once.
                loadData()
            }
        }
        this.visible = visible
    }

    private fun subscribeToNetworkChanges(visible: Boolean) {
        if (visible) {
            // A new subscription is made only when isNullOrLoaded() holds for the current one;
            // otherwise the existing one is kept.
            if (networkStateDisposable.isNullOrLoaded()) {
                networkStateDisposable = networkStateProvider.observeNetworkStateChanges()
                    .subscribe(
                        Consumer {
                            // Only false emissions act; a return to connected is ignored.
                            if (!it) showNotConnectedMessage()
                        },
                        Functions.ERROR_CONSUMER
                    )
            }
        } else {
            // The disposed reference stays in the field; the check above decides whether it gets
            // replaced on the next visible call.
            networkStateDisposable?.dispose()
        }
    }

    override fun attachView(view: V) {
        // Runs before super.attachView, so the reload and subscription start before the view is
        // attached.
        loadDataAndSubscribeToNetworkChanges()
        super.attachView(view)
    }

    override fun detachView(view: V) {
        super.detachView(view)
        networkStateDisposable?.dispose()
    }

    abstract fun loadData()

    abstract fun showNotConnectedMessage()

    /**
     * hidden is inverted because the helper takes visibility.
     */
    open fun onHiddenChanged(hidden: Boolean) {
        loadDataAndSubscribeToNetworkChanges(!hidden)
    }
}
