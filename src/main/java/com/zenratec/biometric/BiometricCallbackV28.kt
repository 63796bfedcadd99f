/*
 * Adapts androidx BiometricPrompt callbacks to BiometricCallback, forwarding error, failure and
 * success; that interface's permission and internal-error methods are never called from here.
 */
package com.zenratec.biometric

import androidx.biometric.BiometricPrompt

class BiometricCallbackV28(private val biometricCallback: BiometricCallback) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        biometricCallback.onAuthenticationError(errorCode, errString)
    }

    /**
     * Fires when a biometric is read but not recognized; the prompt stays open.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        biometricCallback.onAuthenticationFailed()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        biometricCallback.onAuthenticationSuccessful()
    }
}
