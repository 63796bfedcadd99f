/*
 * Schedules a wake-up alarm for the next local midnight and, when it fires, reports the date
 * change to ChangeTimeProvider. initAlarmDateChange computes that instant and registers the
 * broadcast. onReceive injects its dependencies from the app scope, notifies the provider and, on
 * API 23 and above, schedules the next midnight, so the alarm repeats day after day there.
 */
package com.zenratec.antisocial_personal.model.data.receivers.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider
import com.zenratec.antisocial_personal.model.system.NotificationManager
import com.zenratec.antisocial_personal.model.system.ResourceManager
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import toothpick.Toothpick
import javax.inject.Inject

class DateChangeAlarmReceiver : BroadcastReceiver() {

    companion object {

        /**
         * A fixed request code makes every call produce a matching PendingIntent, so a new alarm
         * replaces the pending one instead of adding a second.
         */
        private const val REQUEST_CODE_CHANGE_TIME = 15

        fun initAlarmDateChange(alarmManager: AlarmManager, context: Context) {
            val now = Instant.ofEpochMilli(System.currentTimeMillis())
            // The zone offset at this instant, in seconds; UTC+3 gives 10800.
            val offset = ZoneId.systemDefault().rules.getOffset(now).totalSeconds

            // Next local midnight
            val tomorrow = LocalDate.ofEpochDay(Math.floorDiv(now.epochSecond + offset, 86400L)).plusDays(1)
            // Example: with now = 19000*86400 + 7200 s and offset 10800, floorDiv(19000*86400 +
            // 18000, 86400) = 19000, so tomorrow is epoch day 19001, and the alarm goes off at its
            // local 00:00. floorDiv keeps negative sums on the earlier day.
            val instant = ZonedDateTime.of(tomorrow.atStartOfDay(), ZoneId.systemDefault()).toInstant()

            val intent = Intent(context, DateChangeAlarmReceiver::class.java)
            val alarmIntent = PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE_CHANGE_TIME,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // RTC_WAKEUP takes epoch milliseconds and wakes the device when the alarm goes off.
            alarmManager.set(AlarmManager.RTC_WAKEUP, instant.toEpochMilli(), alarmIntent)
        }

    }

    @Inject
    lateinit var changeTimeProvider: ChangeTimeProvider

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        // The system creates this receiver itself, so its fields are injected here, before their
        // first use below.
        Toothpick.inject(this, Toothpick.openScope("app scope"))

        changeTimeProvider.dateChanged()

        // Below API 23 nothing reschedules here, so each initAlarmDateChange call yields a single
        // alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initAlarmDateChange(resourceManager.alarmManager, context)
        }
    }
}
