/*
 * Turns package broadcasts into (status, package name) pairs for AppsChangeProvider. Added maps to
 * ADDED, fully removed maps to REMOVED, and any other action maps to OTHER. Nothing is sent when
 * the data string is missing or empty after the colon.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context

import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.AppsChangeProvider
import toothpick.Toothpick

class AppsChangeReceiver(
        private val appsChangeProvider: AppsChangeProvider
) : BaseBroadcastReceiver() {

    /**
     * Changed only through setRegistered; the receiver never sets it itself.
     */
    private var isRegistered = false

    override fun isRegistered(): Boolean = isRegistered

    override fun setRegistered(isRegistered: Boolean) {
        this.isRegistered = isRegistered
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val data = intent.dataString
        val packageName = if (data != null) {
            // Keeps the text after the first colon, so package:com.example.app yields
            // com.example.app. With no colon, indexOf returns -1 and the whole string is kept.
            data.substring(data.indexOf(":") + 1)
        } else {
            null
        }

        val status = when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> AppModifiedStatus.ADDED
            Intent.ACTION_PACKAGE_FULLY_REMOVED -> AppModifiedStatus.REMOVED
            else -> AppModifiedStatus.OTHER
        }

        Toothpick.inject(this, Toothpick.openScope("app scope"))
        if (!packageName.isNullOrEmpty()) {
            appsChangeProvider.appsModified(Pair(status, packageName))
        }

    }
}
