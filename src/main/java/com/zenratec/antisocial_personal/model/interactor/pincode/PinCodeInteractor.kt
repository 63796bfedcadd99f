/*
 * Wraps UserRepository pin operations in Rx types for callers. Setting a pin compares the two
 * entries before storing. Removing and checking a pin first ask the repository to check the pin,
 * and a mismatch fails with PinCodeError.
 */
package com.zenratec.antisocial_personal.model.interactor.pincode

import io.reactivex.Completable
import io.reactivex.Single

import com.zenratec.antisocial_personal.entities.ForgetPinCode
import com.zenratec.antisocial_personal.exceptions.PinCodeError
import com.zenratec.antisocial_personal.model.repository.user.UserRepository

class PinCodeInteractor(
    private val userRepository: UserRepository
) {

    /**
     * defer runs the comparison again on each subscription. Unequal entries fail with
     * PinCodeError(false) and never reach the repository.
     */
    fun setPinCode(confirmPinCode: String, pinCode: String): Completable = Completable
        .defer {
            if (confirmPinCode == pinCode) {
                userRepository.setPinCode(pinCode)
            } else {
                Completable.error(PinCodeError(false))
            }
        }

    fun removePinCode(pinCode: String): Completable = userRepository
        .checkPinCode(pinCode)
        .flatMapCompletable {
            if (it.isValid) {
                // Removal stores an empty string as the pin, but only after the current pin passes
                // the check.
                userRepository.setPinCode("")
            } else {
                Completable.error(PinCodeError(true))
            }
        }

    fun checkPinCode(pinCode: String): Completable = userRepository
        .checkPinCode(pinCode)
        .flatMapCompletable(CheckPinCodeMapper)

    fun forgetPinCode(): Single<ForgetPinCode> = userRepository
        .forgetPinCode()

}
