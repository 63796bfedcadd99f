/*
 * Feeds screen lock state to ScreenUnlockProvider. At construction it injects from the app scope
 * and, if the screen is already interactive, calls unlock so the starting state matches the
 * device. After that, user-present broadcasts unlock, and screen-off broadcasts lock.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context

import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.ScreenUnlockProvider
import com.zenratec.antisocial_personal.model.system.ResourceManager
import toothpick.Toothpick
import javax.inject.Inject

class ScreenStateReceiver : BaseBroadcastReceiver() {

    private var isRegistered = false

    @Inject lateinit var screenUnlockProvider: ScreenUnlockProvider

    @Inject lateinit var resourceManager: ResourceManager

    init {
        Toothpick.inject(this, Toothpick.openScope("app scope"))

        if (isScreenOn()) {
            screenUnlockProvider.unlock()
        }
    }

    private fun isScreenOn(): Boolean {
        return resourceManager.powerManager.isInteractive
    }

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // USER_PRESENT arrives once the keyguard is dismissed, not merely when the screen lights
        // up.
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            screenUnlockProvider.unlock()
        }

        // Re-checking isInteractive skips locking when the screen is on again by the time a
        // screen-off broadcast is handled.
        if (intent.action == Intent.ACTION_SCREEN_OFF && !isScreenOn()) {
            screenUnlockProvider.lock()
        }
    }
}
