/*
 * Keeps the latest shouldEstimateShow value from UserRepository in a BehaviorRelay. The value is
 * loaded once at construction and again after each successful write, so observers get the current
 * value as soon as they subscribe.
 */
package com.zenratec.antisocial_personal.model.interactor.estimate

import com.zenratec.antisocial_personal.model.repository.user.UserRepository

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions

class EstimateInteractor(
    private val userRepository: UserRepository
) {

    private val estimateSubject = BehaviorRelay.create<Boolean>()

    init {
        updateSubject()
    }

    private fun updateSubject() = userRepository
        .shouldEstimateShow()
        .subscribe({
            estimateSubject.accept(it)
        }, Functions.ON_ERROR_MISSING)

    fun observeEstimateUpdates(): Observable<Boolean> = estimateSubject

    /**
     * The relay refresh starts only after the repository write completes. The returned Completable
     * then completes without waiting for the refresh's own result.
     */
    fun setEstimateShow(value: Boolean): Completable = userRepository.setEstimateShow(value).andThen(CompletableSource {
        updateSubject()
        it.onComplete()
    })

    fun setEstimateShowLater(): Completable = userRepository.setEstimateShowLater().andThen(CompletableSource {
        updateSubject()
        it.onComplete()
    })
}
