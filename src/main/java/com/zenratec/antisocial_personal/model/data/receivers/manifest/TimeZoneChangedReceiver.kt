/*
 * Forwards system time zone changes to the ChangeTimeZoneProvider from the "app scope" Toothpick
 * scope. The provider is injected on each broadcast, and any other action is ignored.
 */
package com.zenratec.antisocial_personal.model.data.receivers.manifest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenratec.antisocial_personal.model.data.ChangeTimeZoneProvider

import javax.inject.Inject

import toothpick.Toothpick

class TimeZoneChangedReceiver : BroadcastReceiver() {

    companion object {
        private const val KEY_TIME_ZONE = "time-zone"
    }

    @Inject
    lateinit var timeZoneProvider: ChangeTimeZoneProvider

    override fun onReceive(context: Context?, intent: Intent?) {
        Toothpick.inject(this, Toothpick.openScope("app scope"))

        val action = intent?.action
        // When the intent or its "time-zone" extra is missing, the zone falls back to "UTC", so
        // the provider always gets a non-null string.
        val timeZone = intent?.getStringExtra(KEY_TIME_ZONE) ?: "UTC"

        action?.run {
            when {
                equals(Intent.ACTION_TIMEZONE_CHANGED, ignoreCase = false) -> timeZoneProvider.onTimeZoneChanged(timeZone)
            }
        }
    }

}
