/*
 * Reads connectivity from the ConnectivityManager held by ResourceManager and broadcasts it
 * through a PublishSubject that replays nothing. networkStateChanged and showNotification push the
 * current state. checkConnection returns the current state and pushes a value only when offline,
 * and that value is false.
 */
package com.zenratec.antisocial_personal.model.data

import com.zenratec.antisocial_personal.model.system.ResourceManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NetworkStateProvider(
    private val resourceManager: ResourceManager
) {

    private val networkStateChangesSubject: PublishSubject<Boolean> =
        PublishSubject.create()

    fun checkConnection() = when {
        isConnected() -> true
        else -> {
            networkStateChangesSubject.onNext(false)
            false
        }
    }

    fun isConnected(): Boolean {
        val activeNetworkInfo = resourceManager.connectivityManager.activeNetworkInfo
        // A network that is still connecting counts as connected; no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun networkStateChanged() = networkStateChangesSubject.onNext(isConnected())

    fun observeNetworkStateChanges(): Observable<Boolean> = networkStateChangesSubject

    fun showNotification() = networkStateChangesSubject.onNext(isConnected())
}
