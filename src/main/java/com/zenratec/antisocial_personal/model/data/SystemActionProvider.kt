/*
 * Each handleSystemAction call emits true to observers subscribed at that moment, and earlier
 * events are never replayed.
 */
package com.zenratec.antisocial_personal.model.data

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class SystemActionProvider {

    private val systemAction = PublishRelay.create<Boolean>()

    fun handleSystemAction() {
        systemAction.accept(true)
    }

    fun observeSystemAction(): Observable<Boolean> = systemAction

}
