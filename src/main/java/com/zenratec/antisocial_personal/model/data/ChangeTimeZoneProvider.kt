/*
 * Passes each time zone string given to onTimeZoneChanged to current observeTimeZoneChange
 * subscribers; later subscribers get no earlier values.
 */
package com.zenratec.antisocial_personal.model.data

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class ChangeTimeZoneProvider {

    private val timeZoneChangeRelay = PublishRelay.create<String>()

    fun observeTimeZoneChange(): Observable<String> {
        return timeZoneChangeRelay
    }

    fun onTimeZoneChanged(timeZone: String) = timeZoneChangeRelay.accept(timeZone)

}
