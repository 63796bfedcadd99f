/*
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and signals SystemActionProvider when their
 * reason extra is homekey or recentapps. Any other reason, any other action and a null intent are
 * all ignored. The provider is supplied by whoever constructs the receiver.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context

import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.SystemActionProvider

class SystemActionReceiver(
        private val systemActionProvider: SystemActionProvider
) : BaseBroadcastReceiver() {

    companion object {

        private const val SYSTEM_ACTION_REASON = "reason"

        private const val HOME_KEY = "homekey"
        private const val RECENT_APPS = "recentapps"

    }

    private var isRegistered = false

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // action is null when the intent is null. The String? equals extension then returns false
        // instead of throwing.
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            val reason = intent?.getStringExtra(SYSTEM_ACTION_REASON)
            // A missing reason extra gives null, which matches neither constant.
            if (reason == HOME_KEY || reason == RECENT_APPS) {
                systemActionProvider.handleSystemAction()
            }
        }
    }
}
