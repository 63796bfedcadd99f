/*
 * Turns the result of a repository pin check into a Completable. A valid result completes, and an
 * invalid one fails with PinCodeError(true), so callers can chain it through flatMapCompletable.
 */
package com.zenratec.antisocial_personal.model.interactor.pincode

import io.reactivex.Completable
import io.reactivex.functions.Function

import com.zenratec.antisocial_personal.entities.CheckPinCode
import com.zenratec.antisocial_personal.exceptions.PinCodeError

internal object CheckPinCodeMapper : Function<CheckPinCode, io.reactivex.CompletableSource> {
    override fun apply(it: CheckPinCode): io.reactivex.CompletableSource =
            if (it.isValid) {
                Completable.complete()
            } else {
                Completable.error(PinCodeError(true))
            }
}
