/*
 * Classifies installed packages against the Constant lists by case-insensitive substring search,
 * and reads the device's ANDROID_ID and a display name built from Build fields.
 */
package com.zenratec.antisocial_personal.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.zenratec.antisocial_personal.extensions.capitalize
import java.util.Locale

class Util {

  companion object {
    fun containsInDefaultBlockedList(packageName: String): Boolean {
      for (s in Constant.defaultBlockingPackages) {
        // The first match returns; an empty package name contains none of the entries, so the
        // result is false.
        if (packageName.contains(s, true)) return true
      }
      return false
    }

    fun containsInIgnoringList(packageName: String): Boolean {
      for (s in Constant.ignoringPackages) {
        if (packageName.contains(s, true)) return true
      }
      return false
    }

    /**
     * Silences the lint check against reading hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
      Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getDeviceName(): String {
      val manufacturer = Build.MANUFACTURER
      val model = Build.MODEL
      val locale = Locale.getDefault()
      // startsWith is case-sensitive: manufacturer "Google" with model "Google Pixel" yields just
      // the model, while model "Pixel 5" yields the manufacturer, a space, then the model.
      return if (model.startsWith(manufacturer)) model.capitalize(locale)
      else manufacturer.capitalize(locale) + " " + model
    }

    // Packages without a launcher entry are treated as system packages
    fun isSystemPackage(applicationInfo: ApplicationInfo, packageManager: PackageManager) =
      packageManager.getLaunchIntentForPackage(applicationInfo.packageName) == null
  }
}
