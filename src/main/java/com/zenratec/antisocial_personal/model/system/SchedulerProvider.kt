/*
 * Exposes the Android main-thread scheduler and the standard RxJava schedulers through one object.
 * Each method returns the shared scheduler that AndroidSchedulers or Schedulers provides, rather
 * than creating a new one.
 */
package com.zenratec.antisocial_personal.model.system

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {
    fun ui(): Scheduler = AndroidSchedulers.mainThread()

    fun io(): Scheduler = Schedulers.io()

    fun computation(): Scheduler = Schedulers.computation()

    fun trampoline(): Scheduler = Schedulers.trampoline()

    fun newThread(): Scheduler = Schedulers.newThread()

    fun single(): Scheduler = Schedulers.single()
}
