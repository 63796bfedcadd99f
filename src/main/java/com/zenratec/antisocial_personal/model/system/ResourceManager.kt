/*
 * Wraps an Android Context so other code can reach system services, resources and device state
 * without holding a Context. Each service getter looks the service up again on every read and
 * keeps nothing. getInstalledApps is the one path with logic: it defers a package scan into a
 * Single and passes each ApplicationInfo through getInstalledApp, which filters the packages and
 * builds App entities. The other members are one-line delegates to Context, Build version checks,
 * extension functions or BiometricUtils.
 */
package com.zenratec.antisocial_personal.model.system

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager

import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.Manufacturer
import com.zenratec.antisocial_personal.extensions.getAppName
import com.zenratec.antisocial_personal.extensions.getBase64Icon
import com.zenratec.antisocial_personal.util.Util
import com.zenratec.biometric.BiometricUtils

import io.reactivex.Single

import java.util.Locale

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ResourceManager(private val context: Context) {

    /**
     * Returns null for system packages, ignore-listed packages and this app itself. Otherwise it
     * builds an App whose blockUpdate is the moment of the scan.
     */
    private fun getInstalledApp(info: ApplicationInfo): App? {
        // Reads the packageManager property once; that property returns context.packageManager on
        // each access.
        val pm = packageManager
        val packageName = info.packageName

        if (Util.isSystemPackage(info, pm)) {
            return null
        }

        if (Util.containsInIgnoringList(packageName)) {
            return null
        }

        if (packageName == "com.zenratec.antisocial_personal") {
            return null
        }

        val appName = info.loadLabel(pm).toString()
        // Only packages on the default blocked list start blocked; every other scanned app starts
        // unblocked.
        val isBlocked = Util.containsInDefaultBlockedList(packageName)
        val launchTime = System.currentTimeMillis()

        // spentTime starts at zero, so a freshly scanned app carries no recorded usage.
        return App(
                appName = appName,
                packageName = packageName,
                blockUpdate = launchTime,
                spentTime = 0L,
                blocked = isBlocked
        )
    }

    val packageName: String
        get() = context.packageName

    val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val inflater: LayoutInflater
        get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val packageManager: PackageManager
        get() = context.packageManager

    val appOpsManager: AppOpsManager
        get() = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

    val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val notificationManager: android.app.NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

    val activityManager: ActivityManager
        get() = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * The maker string is uppercased and matched against the enum constant names exactly. Any name
     * with no matching constant makes valueOf throw IllegalArgumentException, which maps to OTHER.
     */
    fun manufacturer(): Manufacturer {
        return try {
            Manufacturer.valueOf(Build.MANUFACTURER.toUpperCase())
        } catch (e: IllegalArgumentException) {
            Manufacturer.OTHER
        }
    }

    val powerManager: PowerManager
        get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    val runningServices: List<ActivityManager.RunningServiceInfo>
        get() {
            // Integer.MAX_VALUE is passed as the limit so that the number of returned entries is
            // not capped.
            return activityManager.getRunningServices(Integer.MAX_VALUE)
        }

    /**
     * Context.USAGE_STATS_SERVICE is public only from API 22, so earlier versions pass the raw
     * service name. The suppression silences lint's check on that raw name.
     */
    val usageStatsManager: UsageStatsManager
        @SuppressLint("WrongConstant")
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        } else {
            context.getSystemService("usagestats") as UsageStatsManager
        }

    val isBatteryCharging: Boolean
        get() {
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything, so nothing needs unregistering.
            val batteryStatus = context.registerReceiver(null, ifilter)
            // With no sticky intent, status is null, and a missing extra gives -1; both make the
            // result false. FULL also counts as charging.
            val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            return status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL
        }

    val currentLocale: Locale
        get() =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // The first entry of the locale list is the user's top preference; before API 24
                // only the single deprecated field exists.
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }

    fun getAppName(packageName: String): String? {
        return context.getAppName(packageName)
    }

    fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getBase64Icon(packageName: String): String {
        return context.getBase64Icon(packageName)
    }

    fun getDrawable(id: Int): Drawable? {
        return context.getDrawable(id)
    }

    fun isActivityExist(screen: SupportAppScreen): Boolean {
        // A screen that yields no activity intent counts as not existing.
        val intent = screen.getActivityIntent(context)
            ?: return false

        // resolveActivityInfo returns null when no installed activity matches the intent, which
        // gives false.
        return null != intent.resolveActivityInfo(packageManager, 0)
    }

    fun overlayPermission(): Boolean {
        // Settings.canDrawOverlays exists only from API 23, so earlier versions are treated as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    fun isBiometricAvailable(): Boolean {
        return BiometricUtils.isBiometricAvailable(context)
    }

    fun isBiometricSupported(): Boolean {
        return BiometricUtils.isBiometricSupported(context)
    }

    fun getInstalledApps(): Single<List<App>> {
        // fromCallable defers the scan until subscription and runs it on the subscriber's
        // scheduler. Each subscription rescans the packages.
        return Single.fromCallable {
            val apps = mutableListOf<App>()
            context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).forEach {
                getInstalledApp(it)?.let { app ->
                    apps.add(app)
                }
            }
            // Can be empty if every package is filtered out.
            apps
        }
    }
}
