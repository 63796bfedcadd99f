/*
 * Calls NetworkStateProvider.networkStateChanged for every broadcast, ignoring the context and
 * intent, which may be null. The provider is injected from the app scope at construction, so that
 * scope must supply it first. isRegistered only echoes setRegistered.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context

import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import toothpick.Toothpick
import javax.inject.Inject

class NetworkStateReceiver : BaseBroadcastReceiver() {

    private var isRegistered = false

    @Inject lateinit var networkStateProvider: NetworkStateProvider

    init {
        Toothpick.inject(this, Toothpick.openScope("app scope"))
    }

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        networkStateProvider.networkStateChanged()
    }
}
