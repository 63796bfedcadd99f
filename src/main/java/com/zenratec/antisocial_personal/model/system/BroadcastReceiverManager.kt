/*
 * Registers a fixed set of runtime broadcast receivers with the given context as soon as the
 * manager is constructed, each with its own intent filter, and on API 23 and above also schedules
 * a date-change alarm. Every registration goes through registerBroadcastReceiver, which checks and
 * sets the receiver's own registered flag and records the receiver in a list. unregisterAll walks
 * that list so that all of these receivers can be detached together, for example when the owning
 * component shuts down.
 */
package com.zenratec.antisocial_personal.model.system

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build

import com.zenratec.antisocial_personal.entities.BaseBroadcastReceiver
import com.zenratec.antisocial_personal.model.data.receivers.alarm.DateChangeAlarmReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.AppsChangeReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.DateChangeReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.NetworkStateReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.ScreenStateReceiver
import com.zenratec.antisocial_personal.model.data.receivers.context.SystemActionReceiver
import com.zenratec.antisocial_personal.model.data.receivers.manifest.ChargeDeviceReceiver

class BroadcastReceiverManager(
    private val context: Context,
    private val resourceManager: ResourceManager,
    private val dateChangeReceiver: DateChangeReceiver,
    screenStateReceiver: ScreenStateReceiver,
    appsChangeReceiver: AppsChangeReceiver,
    networkStateReceiver: NetworkStateReceiver,
    systemActionReceiver: SystemActionReceiver,
    chargeDeviceReceiver: ChargeDeviceReceiver
) {

    /**
     * Receivers that were registered through this manager. Entries are never removed on
     * unregister; the isRegistered check in unregisterBroadcastReceiver skips any that are already
     * detached.
     */
    private val registered = mutableListOf<BaseBroadcastReceiver>()

    /**
     * Registration happens during construction, so a new instance starts receiving these
     * broadcasts straight away and no separate start call exists.
     */
    init {
        initDateChange()

        val screenStateFilter = IntentFilter()
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT)
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF)
        registerBroadcastReceiver(screenStateReceiver, screenStateFilter)

        val appChangeFilter = IntentFilter()
        appChangeFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        appChangeFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
        // Package broadcasts carry a package: data URI, and an IntentFilter that names no data
        // scheme does not match intents that have data, so without this line the receiver would
        // get no install or removal events.
        appChangeFilter.addDataScheme("package")
        registerBroadcastReceiver(appsChangeReceiver, appChangeFilter)

        registerBroadcastReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registerBroadcastReceiver(systemActionReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        registerBroadcastReceiver(chargeDeviceReceiver, IntentFilter(Intent.ACTION_POWER_CONNECTED))
    }

    @TargetApi(23)
    fun initDateChange() {
        // On API 23 and above an alarm-based trigger is also set up through
        // DateChangeAlarmReceiver. The ACTION_DATE_CHANGED receiver below is registered on every
        // version either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DateChangeAlarmReceiver.initAlarmDateChange(resourceManager.alarmManager, context)
        }
        registerBroadcastReceiver(dateChangeReceiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }


    /**
     * The receiver's own flag guards against registering twice, so calling this again for the same
     * receiver, even from init, does nothing after the first time.
     */
    fun registerBroadcastReceiver(receiver: BaseBroadcastReceiver, filter: IntentFilter) {
        if (!receiver.isRegistered()) {
            context.registerReceiver(receiver, filter)
            receiver.setRegistered(true)
            registered += receiver
        }
    }

    fun unregisterAll() = registered.forEach { unregisterBroadcastReceiver(it) }

    /**
     * Does nothing if the receiver's flag says it is not registered, which avoids unregistering a
     * receiver the context no longer holds. The entry stays in the registered list.
     */
    fun unregisterBroadcastReceiver(receiver: BaseBroadcastReceiver) {
        if (receiver.isRegistered()) {
            context.unregisterReceiver(receiver)
            receiver.setRegistered(false)
        }
    }
}
