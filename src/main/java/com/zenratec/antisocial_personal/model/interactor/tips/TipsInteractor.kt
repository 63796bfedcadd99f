/*
 * Keeps the latest tips-visibility flag in a relay that replays it to observers. The flag is
 * loaded from the user repository at construction and loaded again after each successful
 * setTipsEnabled or setTipsShow, so observers get the value read back after a write, not the
 * argument. Load errors go to RxJava's global error handler.
 */
package com.zenratec.antisocial_personal.model.interactor.tips

import com.zenratec.antisocial_personal.model.repository.user.UserRepository

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class TipsInteractor(private val userRepository: UserRepository) {

    private val tipsSubject = BehaviorRelay.create<Boolean>()

    init {
        updateSubject()
    }

    private fun updateSubject(): Disposable = userRepository.shouldTipsShow()
            .subscribe(Consumer<Boolean> { tipsSubject.accept(it) }, Consumer<Throwable> { RxJavaPlugins.onError(it) })

    fun observeTipsUpdates(): Observable<Boolean> {
        return tipsSubject
    }

    fun setTipsEnabled(enabled: Boolean): Single<Boolean> {
        // The reload runs only after the returned Single is subscribed and succeeds, and its
        // disposable is not kept.
        return userRepository.setTipsEnabled(enabled).doOnSuccess { updateSubject() }
    }

    fun setTipsShow(show: Boolean): Completable {
        return userRepository.setTipsShow(show).doOnComplete { updateSubject() }
    }
}
