/*
 * Wraps authentication checks as RxJava Singles. Fingerprint status and whether a PIN is needed
 * come from device checks and stored account data, while PIN verification and the forgotten-PIN
 * request go to the server. Only the server calls set schedulers: io to subscribe, ui to deliver.
 */
package com.zenratec.antisocial_personal.model.repository.authentication

import com.zenratec.antisocial_personal.entities.CheckPinCode
import com.zenratec.antisocial_personal.entities.FingerprintStatus
import com.zenratec.antisocial_personal.entities.ForgetPinCode
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import io.reactivex.Single

class AuthenticationRepository(
    private val schedulerProvider: SchedulerProvider,
    private val api: ServerApi,
    private val prefs: Prefs,
    private val resourceManager: ResourceManager
) {

    fun checkFingerprintAvailability(): Single<FingerprintStatus> = Single.fromCallable {
        // The order matters: hardware support is checked first, then enrolled biometrics, so a
        // stored enabled flag gives ENABLED only on a device with both.
        when {
            !resourceManager.isBiometricSupported() -> FingerprintStatus.NOT_AVAILABLE
            !resourceManager.isBiometricAvailable() -> FingerprintStatus.NON_REGISTERED
            isFingerprintEnabled() -> FingerprintStatus.ENABLED
            else -> FingerprintStatus.DISABLED
        }
    }

    fun checkPinCode(pinCode: String): Single<CheckPinCode> = api
        .checkPinCode(pinCode)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    fun forgetPinCode(): Single<ForgetPinCode> = api
        .forgetPinCode()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    /**
     * A missing account counts as having no PIN, so no check is asked for.
     */
    fun shouldCheckPinCode(): Single<Boolean> = Single
        .fromCallable { prefs.account?.hasPin ?: false }

    private fun isFingerprintEnabled() = prefs.accountConfig?.isFingerprintEnabled ?: false

}
