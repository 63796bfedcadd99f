/*
 * Holds two replaying signals. timeTicked and dateChanged push true into BehaviorRelays, so each
 * new subscriber at once gets the latest value of that relay.
 */
package com.zenratec.antisocial_personal.model.data

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class ChangeTimeProvider {

    private val timeTickRelay = BehaviorRelay.create<Boolean>()
    private val dateChangeRelay = BehaviorRelay.create<Boolean>()

    /**
     * Seeds the tick relay with false so tick subscribers get a value immediately, while date
     * subscribers get nothing until the first dateChanged call.
     */
    init {
        timeTickRelay.accept(false)
    }

    fun dateChanged() = dateChangeRelay.accept(true)

    fun observeDateChange(): Observable<Boolean> {
        return dateChangeRelay
    }

    fun observeTimeTick(): Observable<Boolean> {
        return timeTickRelay
    }

    fun timeTicked() = timeTickRelay.accept(true)

}
