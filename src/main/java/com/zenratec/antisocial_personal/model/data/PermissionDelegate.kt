/*
 * Runs a queue of permission requests over the fragments that register with it, showing one dialog
 * at a time. A caller subscribes to observePermissionResult, which queues the type, hands out a
 * per-type subject and, on subscribe, shows that type's dialog on the newest registered fragment.
 * Submitting the dialog starts the matching settings screen with a request code. onActivityResult
 * maps the code back to a type and, for some types, rechecks the grant. setPermissionResult then
 * emits and completes the subject, clears the busy flag and shows the next queued dialog, and a
 * cancelled dialog emits false through the same path.
 */
package com.zenratec.antisocial_personal.model.data

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.Fragment

import com.zenratec.antisocial_personal.BuildConfig
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.Manufacturer
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import com.zenratec.antisocial_personal.ui.global.dialogs.CustomAlertDialogType
import com.zenratec.antisocial_personal.ui.global.dialogs.CustomPermissionDialog

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.LinkedBlockingDeque

class PermissionDelegate(
    private val context: Context,
    private val prefs: Prefs,
    private val resourceManager: ResourceManager,
    private val schedulerProvider: SchedulerProvider
) : PermissionDialogListener {

    /**
     * Request codes passed to startActivityForResult. onActivityResult maps each one back to a
     * permission type, so the values must stay distinct.
     */
    companion object {
        private const val REQUEST_CODE_USAGE_ACCESS = 1
        private const val REQUEST_CODE_SECURITY_SETTINGS = 2
        private const val REQUEST_CODE_DRAW_OVERLAY = 3
        private const val REQUEST_CODE_AUTOSTART_SETTING = 4
        private const val REQUEST_CODE_CUSTOM = 5
        private const val REQUEST_CODE_CORRECT_WORK = 6
        private const val REQUEST_IGNORE_BATTERY_OPTIMIZATION = 7
    }

    /**
     * Registered fragments in creation order; the last one hosts dialogs and launches settings
     * screens.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Types waiting for an answer. observePermissionResult adds a type only if it is not already
     * queued.
     */
    private val permissionsQueue = LinkedBlockingDeque<PermissionType>()
    /**
     * One subject per open type, shared by every subscriber of that type until its result arrives;
     * the entry is removed once the result is delivered.
     */
    private val permissionResults: MutableMap<PermissionType, PublishSubject<Boolean>> = mutableMapOf()
    /**
     * True while a dialog is taken to be showing, so showPermissionDialog will not open a second
     * one.
     */
    private var permissionRequested = false

    /**
     * Null when no fragment is registered, in which case no dialog or settings screen can be
     * started.
     */
    private val currentFragment: Fragment? get() = fragments.lastOrNull()

    /**
     * Where the vendor autostart screen exists, this counts as granted only once the stored config
     * marks it shown; a null config counts as not granted. Devices without that screen count as
     * granted.
     */
    private val isPermissionForAutoStartGranted: Boolean
        get() = if (resourceManager.isActivityExist(Screens.AutostartSettingFlow(resourceManager.manufacturer()))) {
            prefs.accountConfig?.isAutoStartShown ?: false
        } else {
            true
        }

    /**
     * Asks AppOpsManager whether this package may read usage stats. Only MODE_ALLOWED counts, and
     * a package that cannot be found reads as not granted.
     */
    private val isPermissionForBlockingGranted: Boolean
        get() {
            return try {
                val applicationInfo = resourceManager.packageManager.getApplicationInfo(BuildConfig.APPLICATION_ID, 0)
                val appOpsManager = resourceManager.appOpsManager
                val mode = appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid,
                    applicationInfo.packageName
                )
                mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    /**
     * Follows the same pattern as the autostart check, keyed on the
     * StartFromBackgroundSettingXiaomiFlow screen and the stored isBlockWorking flag.
     */
    private val isPermissionForCorrectWorkGranted: Boolean
        get() = if (resourceManager.isActivityExist(Screens.StartFromBackgroundSettingXiaomiFlow)) {
            prefs.accountConfig?.isBlockWorking ?: false
        } else {
            true
        }

    /**
     * From API 26 on, and only while the battery is not charging, this relies on the stored
     * isCustomPermissionShown flag; otherwise it counts as granted.
     */
    private val isPermissionForCustomBatterySettingHuaweiGranted: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !resourceManager.isBatteryCharging) {
            prefs.accountConfig?.isCustomPermissionShown ?: false
        } else {
            true
        }

    /**
     * Shares the isCustomPermissionShown flag with the Huawei check, but applies only where the
     * StartFromBackgroundSettingXiaomiFlow screen exists.
     */
    private val isPermissionForCustomBlockXiaomiGranted: Boolean
        get() = if (resourceManager.isActivityExist(Screens.StartFromBackgroundSettingXiaomiFlow)) {
            prefs.accountConfig?.isCustomPermissionShown ?: false
        } else {
            true
        }

    /**
     * The overlay permission has a runtime check only from API 23. Earlier releases count as
     * granted.
     */
    private val isPermissionForDrawOverlayGranted: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }

    /**
     * Battery optimization exemption also starts at API 23, so earlier releases count as granted.
     */
    private val isPermissionForIgnoreBatteryOptimizationGranted: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            resourceManager.powerManager.isIgnoringBatteryOptimizations(resourceManager.packageName)
        } else {
            true
        }

    /**
     * Delivers one result and moves the queue on. If nobody holds a subject for the type, nothing
     * is emitted, but the busy flag is still cleared and the next dialog still opens. The subject
     * is completed and removed, so a later request for the same type gets a fresh one.
     */
    private fun setPermissionResult(permissionType: PermissionType, isGranted: Boolean) {
        val subject = permissionResults[permissionType]
        permissionRequested = false
        subject?.onNext(isGranted)
        subject?.onComplete()

        permissionResults.remove(permissionType)

        // Drop answered requests and ask for the next queued permission
        while (permissionsQueue.contains(permissionType)) permissionsQueue.remove(permissionType)
        // For example, the queue [AUTOSTART, DRAW_OVERLAY] becomes [DRAW_OVERLAY] after AUTOSTART
        // answers. DRAW_OVERLAY is then popped off the head and shown, so it leaves the queue
        // while its dialog is open.
        if (permissionsQueue.size > 0) {
            val permission = permissionsQueue.pop()
            showPermissionDialog(permission)
        }
    }

    /**
     * Shows the dialog for a type on the newest fragment unless one is already pending. The tag
     * joins the dialog class name with the type, so a dialog already attached under that tag is
     * not added again.
     */
    private fun showPermissionDialog(type: PermissionType) {
        // Without a host fragment nothing can be pending, so the flag is reset and the rest of the
        // call does nothing.
        if (currentFragment == null) {
            permissionRequested = false
        }

        if (permissionRequested) return

        // Marks the delegate busy only when a fragment is there to host the dialog.
        permissionRequested = currentFragment != null

        currentFragment?.let { fragment ->
            val dialogTag = CustomPermissionDialog::class.java.name + type
            val dialog = fragment.childFragmentManager.findFragmentByTag(dialogTag)
            if (dialog == null) {
                when {
                    type == PermissionType.USAGE_ACCESS -> {
                        CustomAlertDialogType.USAGE_ACCESS.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                    }
                    type == PermissionType.FINGERPRINT -> {
                        CustomAlertDialogType.ENABLE_FINGERPRINT.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                    }
                    type == PermissionType.DRAW_OVERLAY -> {
                        CustomAlertDialogType.DRAW_OVERLAY.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                    }
                    type == PermissionType.AUTOSTART -> {
                        CustomAlertDialogType.AUTOSTART.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                    }
                    // CUSTOM_BLOCK carries a manufacturer, so it is matched by type check rather
                    // than equality; vendors other than Xiaomi, Huawei and Honor get no dialog.
                    type is PermissionType.CUSTOM_BLOCK -> {
                        when (type.manufacturer) {
                            Manufacturer.XIAOMI -> {
                                CustomAlertDialogType.CUSTOM_BLOCK_XIAOMI.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                            }
                            Manufacturer.HUAWEI, Manufacturer.HONOR -> {
                                CustomAlertDialogType.CUSTOM_BLOCK_HUAWEI.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                            }
                            else -> Unit
                        }
                    }
                    type == PermissionType.CORRECT_WORK -> {
                        CustomAlertDialogType.CORRECT_WORK.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                    }
                    type == PermissionType.IGNORE_BATTERY_OPTIMIZATION -> {
                        CustomAlertDialogType.IGNORE_BATTERY_OPTIMIZATION.getAlertDialog(context).show(fragment.childFragmentManager, dialogTag)
                    }
                }
            }
        }
    }

    /**
     * Answers from live system state for usage access, biometrics, overlay and battery
     * optimization, and from stored flags for the vendor screens; any type not listed throws.
     */
    fun isPermissionGranted(type: PermissionType): Boolean = when {
        type == PermissionType.USAGE_ACCESS -> isPermissionForBlockingGranted
        type == PermissionType.FINGERPRINT -> resourceManager.isBiometricAvailable()
        type == PermissionType.DRAW_OVERLAY -> isPermissionForDrawOverlayGranted
        type == PermissionType.AUTOSTART -> isPermissionForAutoStartGranted
        // Vendors other than Xiaomi, Huawei and Honor have no such setting and count as granted.
        type is PermissionType.CUSTOM_BLOCK -> when (type.manufacturer) {
            Manufacturer.XIAOMI -> isPermissionForCustomBlockXiaomiGranted
            Manufacturer.HUAWEI, Manufacturer.HONOR -> isPermissionForCustomBatterySettingHuaweiGranted
            else -> true
        }
        type == PermissionType.CORRECT_WORK -> isPermissionForCorrectWorkGranted
        type == PermissionType.IGNORE_BATTERY_OPTIMIZATION -> isPermissionForIgnoreBatteryOptimizationGranted
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Queues the type and returns its shared subject, subscribed on the IO scheduler and observed
     * on the UI scheduler. The dialog opens only when something subscribes, through doOnSubscribe.
     * A second subscriber for the same type gets the same subject, and the tag check keeps a
     * second dialog from being added. The subject emits once and completes, so a subscriber that
     * arrives after the result gets only completion.
     */
    fun observePermissionResult(permissionType: PermissionType): Observable<Boolean> {
        if (!permissionsQueue.contains(permissionType)) permissionsQueue.add(permissionType)
        // Reuses the subject while a request for this type is still open and otherwise creates and
        // stores one, so the !! holds in both branches.
        return if (permissionResults.containsKey(permissionType)) {
            permissionResults[permissionType]
        } else {
            PublishSubject.create<Boolean>().also {
                permissionResults[permissionType] = it
            }
        }!!.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { showPermissionDialog(permissionType) }
    }

    /**
     * Maps a request code back to its type and returns whether the code was one of these, so the
     * caller can tell which results were handled here. Usage access, fingerprint and overlay are
     * rechecked from the system, while the remaining types report true whenever the user returns
     * from the screen.
     */
    fun onActivityResult(requestCode: Int): Boolean = when (requestCode) {
        REQUEST_CODE_USAGE_ACCESS -> {
            val permissionType = PermissionType.USAGE_ACCESS
            setPermissionResult(permissionType, isPermissionGranted(permissionType))
            true
        }
        REQUEST_CODE_SECURITY_SETTINGS -> {
            val permissionType = PermissionType.FINGERPRINT
            setPermissionResult(permissionType, isPermissionGranted(permissionType))
            true
        }
        REQUEST_CODE_DRAW_OVERLAY -> {
            val permissionType = PermissionType.DRAW_OVERLAY
            setPermissionResult(permissionType, isPermissionGranted(permissionType))
            true
        }
        REQUEST_CODE_AUTOSTART_SETTING -> {
            val permissionType = PermissionType.AUTOSTART
            setPermissionResult(permissionType, true)
            true
        }
        REQUEST_CODE_CUSTOM -> {
            // The type is rebuilt from the current manufacturer, and the lookup in
            // setPermissionResult only finds the waiting subject if this equals the instance that
            // was queued.
            val permissionType = PermissionType.CUSTOM_BLOCK(resourceManager.manufacturer())
            setPermissionResult(permissionType, true)
            true
        }
        REQUEST_CODE_CORRECT_WORK -> {
            val permissionType = PermissionType.CORRECT_WORK
            setPermissionResult(permissionType, true)
            true
        }
        REQUEST_IGNORE_BATTERY_OPTIMIZATION -> {
            val permissionType = PermissionType.IGNORE_BATTERY_OPTIMIZATION
            setPermissionResult(permissionType, true)
            true
        }
        else -> false
    }

    /**
     * The newest registered fragment becomes the host for dialogs and settings screens.
     */
    fun onCreate(fragment: Fragment) {
        fragments.add(fragment)
    }

    /**
     * Unregisters a fragment when it is destroyed.
     */
    fun onDestroy(fragment: Fragment) {
        fragments.remove(fragment)
        // No fragment left to host a pending dialog
        if (currentFragment !in fragments) {
            permissionRequested = false
        }
    }

    /**
     * A dismissed dialog answers the request with false and moves the queue on.
     */
    override fun onPermissionDialogCancel(permissionType: PermissionType) {
        setPermissionResult(permissionType, false)
    }

    /**
     * Opens the settings screen for the accepted type from the host fragment, using its request
     * code, and the answer arrives later through onActivityResult. With no host fragment nothing
     * starts, and the request stays open with the busy flag still set.
     */
    override fun onPermissionDialogSubmit(permissionType: PermissionType) {
        when {
            permissionType == PermissionType.USAGE_ACCESS ->
                currentFragment?.startActivityForResult(
                    Screens.UsageAccessFlow.getActivityIntent(context),
                    REQUEST_CODE_USAGE_ACCESS
                )
            permissionType == PermissionType.FINGERPRINT ->
                currentFragment?.startActivityForResult(
                    Screens.SecuritySettingFlow.getActivityIntent(context),
                    REQUEST_CODE_SECURITY_SETTINGS
                )
            permissionType == PermissionType.DRAW_OVERLAY ->
                currentFragment?.startActivityForResult(
                    Screens.OverlayPermissionFlow.getActivityIntent(context),
                    REQUEST_CODE_DRAW_OVERLAY
                )
            permissionType == PermissionType.AUTOSTART ->
                currentFragment?.startActivityForResult(
                    Screens.AutostartSettingFlow(resourceManager.manufacturer())
                        .getActivityIntent(context),
                    REQUEST_CODE_AUTOSTART_SETTING
                )
            // Xiaomi opens the background-start screen, and Huawei or Honor open the app details
            // screen; both use the same request code. Other vendors start nothing.
            permissionType is PermissionType.CUSTOM_BLOCK -> {
                when (permissionType.manufacturer) {
                    Manufacturer.XIAOMI -> currentFragment?.let { fragment ->
                        val intent = Screens.StartFromBackgroundSettingXiaomiFlow.getActivityIntent(context)
                        fragment.startActivityForResult(intent, REQUEST_CODE_CUSTOM)
                    }
                    Manufacturer.HUAWEI, Manufacturer.HONOR -> currentFragment?.let { fragment ->
                        fragment.startActivityForResult(
                            Screens.StartAppDetailsSettingFlow(resourceManager.packageName)
                                .getActivityIntent(context),
                            REQUEST_CODE_CUSTOM
                        )
                    }
                    else -> Unit
                }
            }
            permissionType == PermissionType.CORRECT_WORK ->
                currentFragment?.startActivityForResult(
                    Screens.StartFromBackgroundSettingXiaomiFlow
                        .getActivityIntent(context),
                    REQUEST_CODE_CORRECT_WORK
                )
            // Below API 23 nothing is launched, so no result is delivered for this type.
            permissionType == PermissionType.IGNORE_BATTERY_OPTIMIZATION -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    currentFragment?.startActivityForResult(
                        Screens.IgnoreBatteryOptimizationFlow(resourceManager.packageName)
                            .getActivityIntent(context),
                        REQUEST_IGNORE_BATTERY_OPTIMIZATION
                    )
            }
            else -> throw IllegalArgumentException("Unknown permission type")
        }
    }

}
