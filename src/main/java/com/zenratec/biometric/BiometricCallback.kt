package com.zenratec.biometric

/**
 * BiometricCallbackV28 forwards only the failed, successful and error events. The permission and
 * internal-error methods are not called by it.
 */
interface BiometricCallback {
    /**
     * BIOMETRIC AUTHENTICATION FAILED
     */
    fun onAuthenticationFailed()

    /**
     * BIOMETRIC AUTHENTICATION SUCCESSFUL
     */
    fun onAuthenticationSuccessful()

    /**
     * AUTHENTICATION ERROR
     *
     * @param errorCode Error Code for the Authentication
     * @param errString Error message for the Authentication
     */
    fun onAuthenticationError(errorCode: Int, errString: CharSequence?)

    /**
     * BIOMETRIC PERMISSION NOT GRANTED BY THE USER
     */
    fun onBiometricAuthenticationPermissionNotGranted()

    /**
     * BIOMETRIC AUTHENTICATION INTERNAL ERROR
     */
    fun onBiometricAuthenticationInternalError(error: String?)
}
