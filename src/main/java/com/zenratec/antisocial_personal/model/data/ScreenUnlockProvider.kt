/*
 * Records lock and unlock as a flag paired with the wall-clock time in milliseconds. The
 * BehaviorRelay replays the latest pair to new subscribers and replays nothing before the first
 * call.
 */
package com.zenratec.antisocial_personal.model.data

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class ScreenUnlockProvider {

    private val screenUnlockRelay = BehaviorRelay.create<Pair<Boolean, Long>>()

    fun lock() = screenUnlockRelay.accept(false to System.currentTimeMillis())

    fun observeScreenUnlock(): Observable<Pair<Boolean, Long>> = screenUnlockRelay

    fun unlock() = screenUnlockRelay.accept(true to System.currentTimeMillis())

}
