/*
 * Hands on the date-change and time-zone-change streams from the two providers unchanged, adding
 * no scheduling, state or filtering of its own.
 */
package com.zenratec.antisocial_personal.model.repository.time

import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider
import com.zenratec.antisocial_personal.model.data.ChangeTimeZoneProvider

import io.reactivex.Observable

class TimeRepository(
    private val changeTimeProvider: ChangeTimeProvider,
    private val changeTimeZoneProvider: ChangeTimeZoneProvider
) {

    fun observeDateChange(): Observable<Boolean> = changeTimeProvider.observeDateChange()

    fun observeTimeZoneChange(): Observable<String> = changeTimeZoneProvider.observeTimeZoneChange()
}
