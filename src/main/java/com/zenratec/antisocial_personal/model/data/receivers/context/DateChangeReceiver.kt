/*
 * Forwards every broadcast it receives to ChangeTimeProvider.dateChanged, whatever its action. The
 * provider is injected from the app scope in the constructor, so that scope must supply it before
 * the receiver is created. isRegistered only echoes setRegistered.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context

import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider
import toothpick.Toothpick
import javax.inject.Inject

class DateChangeReceiver : BaseBroadcastReceiver() {

    private var isRegistered = false

    @Inject lateinit var changeTimeProvider: ChangeTimeProvider

    init {
        Toothpick.inject(this, Toothpick.openScope("app scope"))
    }

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    override fun onReceive(context: Context, intent: Intent) {
        changeTimeProvider.dateChanged()
    }
}
