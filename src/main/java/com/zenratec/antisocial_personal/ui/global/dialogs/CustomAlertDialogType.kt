/*
 * Maps each kind of permission prompt to a newly built CustomPermissionDialog. Every constant
 * resolves its title, description and button labels from the given context when called. It pairs
 * them with a PermissionType, which the dialog hands back to its PermissionDelegate when either
 * button is pressed. The constant itself also goes into the parameters. The text is fixed once
 * built, so a later change of resources does not alter a dialog that already exists.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.content.Context
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.CustomAlertDialogParameters
import com.zenratec.antisocial_personal.entities.Manufacturer
import com.zenratec.antisocial_personal.entities.PermissionType

/**
 * Custom dialog parameters for [CustomPermissionDialog]
 */

enum class CustomAlertDialogType {

    /**
     * This is the only constant built with an empty cancel label, so CustomPermissionDialog hides
     * its cancel button and the user can only confirm; every other constant supplies the cancel
     * string.
     */
    USAGE_ACCESS {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.request_permission),
                    context.resources.getString(R.string.need_permit_usage_state),
                    context.getString(R.string.ok),
                    "",
                    this,
                    PermissionType.USAGE_ACCESS
            ))
        }
    },
    /**
     * Unlike the other prompts, it uses the access-required title and the security-settings
     * description, and reports PermissionType.FINGERPRINT when either button is pressed.
     */
    ENABLE_FINGERPRINT {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.dialog_require_access_title),
                    context.resources.getString(R.string.dialog_security_setting_description),
                    context.getString(R.string.ok),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.FINGERPRINT
            ))
        }
    },
    /**
     * This is the only prompt with its own submit label; every other constant uses either the OK
     * or the settings string.
     */
    DRAW_OVERLAY {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.dialog_overlay_permission_title),
                    context.resources.getString(R.string.dialog_overlay_permission_description),
                    context.getString(R.string.dialog_overlay_permission_submit),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.DRAW_OVERLAY
            ))
        }
    },
    /**
     * AUTOSTART, the two CUSTOM_BLOCK constants and CORRECT_WORK share the generic request title,
     * a settings submit label and a cancel label. They differ only in description and
     * PermissionType.
     */
    AUTOSTART {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.request_permission),
                    context.resources.getString(R.string.dialog_autostart_description),
                    context.getString(R.string.settings),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.AUTOSTART
            ))
        }
    },
    /**
     * Both custom-block prompts report a CUSTOM_BLOCK PermissionType. The two values differ only
     * in the Manufacturer they carry, XIAOMI here and HUAWEI below.
     */
    CUSTOM_BLOCK_XIAOMI {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.request_permission),
                    context.resources.getString(R.string.dialog_autostart_custom_block_xiaomi_description),
                    context.getString(R.string.settings),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.CUSTOM_BLOCK(Manufacturer.XIAOMI)
            ))
        }
    },
    CUSTOM_BLOCK_HUAWEI {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.request_permission),
                    context.resources.getString(R.string.dialog_autostart_custom_block_huawei_description),
                    context.getString(R.string.settings),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.CUSTOM_BLOCK(Manufacturer.HUAWEI)
            ))
        }
    },
    CORRECT_WORK {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.request_permission),
                    context.resources.getString(R.string.dialog_incorrect_work_description),
                    context.getString(R.string.settings),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.CORRECT_WORK
            ))
        }
    },
    /**
     * Like USAGE_ACCESS and ENABLE_FINGERPRINT, this prompt submits with the OK label, but unlike
     * USAGE_ACCESS it also offers a cancel button.
     */
    IGNORE_BATTERY_OPTIMIZATION {
        override fun getAlertDialog(context: Context): CustomPermissionDialog {
            return CustomPermissionDialog.newInstance(CustomAlertDialogParameters(
                    context.resources.getString(R.string.request_permission),
                    context.resources.getString(R.string.dialog_ignore_battery_description),
                    context.getString(R.string.ok),
                    context.resources.getString(R.string.cancel),
                    this,
                    PermissionType.IGNORE_BATTERY_OPTIMIZATION
            ))
        }
    };

    /**
     * Each call builds a new dialog instance; nothing here adds it to a FragmentManager, so the
     * caller has to show it.
     */
    abstract fun getAlertDialog(context: Context) : CustomPermissionDialog

}
