/*
 * Wraps AuthenticationRepository in Rx types for the pin-code and fingerprint flows. Most methods
 * pass the repository result straight through. authenticate picks between a fingerprint success
 * and a pin check. checkPinCode turns an invalid pin result into a PinCodeError, so callers only
 * see completion or failure.
 */
package com.zenratec.antisocial_personal.model.interactor.authentication

import com.zenratec.antisocial_personal.entities.FingerprintStatus
import com.zenratec.antisocial_personal.entities.ForgetPinCode
import com.zenratec.antisocial_personal.exceptions.PinCodeError
import com.zenratec.antisocial_personal.model.repository.authentication.AuthenticationRepository

import io.reactivex.Completable
import io.reactivex.Single

class AuthenticationInteractor(private val authenticationRepository: AuthenticationRepository) {

    fun shouldAuthenticate(): Single<Boolean> {
        return authenticationRepository.shouldCheckPinCode()
    }

    fun forgetPinCode(): Single<ForgetPinCode> {
        return authenticationRepository.forgetPinCode()
    }

    /**
     * A successful fingerprint wins even when a pin is also given. If there is no fingerprint and
     * the pin is null, the exception is thrown at call time rather than emitted through the
     * Completable.
     */
    fun authenticate(pinCode: String?, isSuccessfulFingerprint: Boolean): Completable {
        return if (isSuccessfulFingerprint) {
            Completable.complete()
        } else {
            pinCode?.run {
                checkPinCode(this)
            } ?: throw IllegalStateException("You should authenticate by pinCode or fingerprint ")
        }
    }

    fun checkPinCode(pinCode: String): Completable {
        return authenticationRepository.checkPinCode(pinCode)
            .flatMapCompletable { pinCodeInfo ->
                if (pinCodeInfo.isValid) {
                    Completable.complete()
                } else {
                    Completable.error(
                        PinCodeError(true)
                    )
                }
            }
    }

    fun checkFingerprintAvailability(): Single<FingerprintStatus> = authenticationRepository.checkFingerprintAvailability()
}
