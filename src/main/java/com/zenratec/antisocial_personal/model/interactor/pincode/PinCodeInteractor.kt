package com.zenratec.antisocial_personal.model.interactor.pincode

import a.b.b_2
import a.b.k

import com.zenratec.antisocial_personal.entities.ForgetPinCode
import com.zenratec.antisocial_personal.exceptions.PinCodeError
import com.zenratec.antisocial_personal.model.repository.user.UserRepository

class PinCodeInteractor(
    private val userRepository: UserRepository
) {

    fun setPinCode(confirmPinCode: String, pinCode: String): b_2 = b_2
        .e {
            // The pin is saved only when both entries match. A mismatch gives PinCodeError(false),
            // while a wrong current pin gives PinCodeError(true).
            if (confirmPinCode == pinCode) {
                userRepository.setPinCode(pinCode)
            } else {
                b_2.f(PinCodeError(false))
            }
        }

    fun removePinCode(pinCode: String): b_2 = userRepository
        .checkPinCode(pinCode)
        .b {
            // The stored pin is replaced only after the repository reports the given pin as valid.
            if (it.isValid) {
                userRepository.setPinCode("")
            } else {
                b_2.f(PinCodeError(true))
            }
        }

    fun checkPinCode(pinCode: String): b_2 = userRepository
        .checkPinCode(pinCode)
        .b(CheckPinCodeMapper)

    fun forgetPinCode(): k<ForgetPinCode> = userRepository
        .forgetPinCode()

}
