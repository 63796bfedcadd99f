/*
 * Calls ChangeTimeProvider.timeTicked once for every broadcast it receives, whatever the action.
 * The provider comes from whoever constructs and registers the receiver, and isRegistered only
 * records the last value passed to setRegistered.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context

import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider

class TimeTickReceiver(
        private val changeTimeProvider: ChangeTimeProvider
) : BaseBroadcastReceiver() {

    private var isRegistered = false

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    override fun onReceive(context: Context?, intent: Intent) {
        changeTimeProvider.timeTicked()
    }
}
