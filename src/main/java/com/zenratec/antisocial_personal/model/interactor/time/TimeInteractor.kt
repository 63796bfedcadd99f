package com.zenratec.antisocial_personal.model.interactor.time

import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.time.TimeRepository

import io.reactivex.Completable
import io.reactivex.Observable

class TimeInteractor(
        private val timeRepository: TimeRepository,
        private val userInteractor: UserInteractor
) {

    /**
     * Each date change reads the account once. Only LIMIT blocking resets the used limit time; any
     * other type completes at once.
     */
    fun checkResetLimit(): Observable<Boolean> = timeRepository.observeDateChange()
            .flatMap { userInteractor.account.flatMapCompletable { if (it.blockingType == BlockingType.LIMIT) userInteractor.resetLimitTimeUsed() else Completable.complete() }.toObservable<Boolean>() }
}
