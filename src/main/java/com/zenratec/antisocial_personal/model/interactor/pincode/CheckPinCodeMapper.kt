package com.zenratec.antisocial_personal.model.interactor.pincode

import a.b.b_2
import a.b.d.e_2

import com.zenratec.antisocial_personal.entities.CheckPinCode
import com.zenratec.antisocial_personal.exceptions.PinCodeError

internal object CheckPinCodeMapper : e_2<CheckPinCode, a.b.d_2> {
    /**
     * Follows the same rule as removePinCode: an invalid pin yields PinCodeError(true), the flag
     * used for a wrong current pin.
     */
    override fun apply(it: CheckPinCode): a.b.d_2 =
            if (it.isValid) {
                b_2.yo()
            } else {
                b_2.f(PinCodeError(true))
            }
}
