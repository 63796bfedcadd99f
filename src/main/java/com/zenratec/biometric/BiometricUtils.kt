package com.zenratec.biometric

import android.content.Context
import androidx.biometric.BiometricManager

object BiometricUtils {

    /**
     * The device has biometric hardware and at least one biometric is enrolled.
     */
    fun isBiometricAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * The device has biometric hardware, enrolled or not.
     */
    fun isBiometricSupported(context: Context): Boolean =
        when (BiometricManager.from(context).canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> true
            else -> false
        }
}
