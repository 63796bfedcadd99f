/*
 * Groups boolean flags for tips, permission screens, fingerprint, blocking and app updates, along
 * with the Long values showEstimateLater, endTimerBlocking and limitTimeUsed. It holds only data
 * and no logic.
 */
package com.zenratec.antisocial_personal.entities

data class AccountConfig(
        val isAnonymousUserConverted: Boolean,
        val isTipsEnabled: Boolean,
        val isAutoStartShown: Boolean,
        val isCustomPermissionShown: Boolean,
        val isBlockWorking: Boolean,
        val shouldShowTips: Boolean,
        val shouldShowEstimate: Boolean,
        val showEstimateLater: Long,
        val isFingerprintEnabled: Boolean,
        val shouldShowFingerprintSetting: Boolean,
        val endTimerBlocking: Long,
        val limitTimeUsed: Long,
        val shouldUpdateApps: Boolean
)
