/*
 * Checks whether the app holds the usage-stats app-op, opens the screen for granting it from a
 * host fragment, and publishes a fresh check once that screen returns. The host fragment must be
 * attached through onCreate and released in onDestroy. Without one, startUsageAccessActivity and
 * showPermissionDialog silently do nothing. The host must forward its onActivityResult here, or
 * subscribers of observeUsageResult never receive a value.
 */
package com.zenratec.antisocial_personal.model.data

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment

import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.ui.global.dialogs.AccessUsagePermissionDialog

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class UsageAccessPermissionDelegate(
    private val context: Context
) {

    companion object {

        private const val REQUEST_CODE_USAGE_ACCESS = 1
    }

    private var fragment: Fragment? = null
    /**
     * A PublishSubject only delivers values emitted after subscription, so observe before
     * launching the access screen.
     */
    private val permissionResultSubject = PublishSubject.create<Boolean>()

    fun onCreate(fragment: Fragment) {
        this.fragment = fragment
    }

    fun onDestroy() {
        fragment = null
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun isPermissionForBlockingGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val packageManager = context.packageManager
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
                val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // checkOpNoThrow reports a mode instead of throwing, and any mode other than
                // MODE_ALLOWED counts as not granted.
                val mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName)
                mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } else {
            // Below Lollipop the permission is treated as granted.
            true
        }
    }

    fun startUsageAccessActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment?.startActivityForResult(
                Screens.UsageAccessFlow.getActivityIntent(context),
                REQUEST_CODE_USAGE_ACCESS
            )
        }
    }

    fun onActivityResult(requestCode: Int): Boolean {
        return if (requestCode == REQUEST_CODE_USAGE_ACCESS) {
            // The permission is checked again rather than read from the result code. Returning
            // true tells the caller the request code was handled.
            permissionResultSubject.onNext(isPermissionForBlockingGranted())
            true
        } else {
            false
        }
    }

    fun showPermissionDialog() {
        fragment?.run {
            AccessUsagePermissionDialog().show(childFragmentManager, AccessUsagePermissionDialog::class.java.name)
        }
    }

    fun observeUsageResult(): Subject<Boolean> {
        return permissionResultSubject
    }
}
