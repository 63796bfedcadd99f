package com.zenratec.antisocial_personal.model.interactor.time

import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.time.TimeRepository

import i.a.h_2
import i.a.v.e.a.d_2

class TimeInteractor(
        private val timeRepository: TimeRepository,
        private val userInteractor: UserInteractor
) {

    /**
     * Each date change reads the account once. Only LIMIT blocking resets the used limit time; any
     * other type maps to d_2.a.
     */
    fun checkResetLimit(): h_2<Boolean> = timeRepository.observeDateChange()
            .h({ userInteractor.account.g { it -> if (it.blockingType == BlockingType.LIMIT) userInteractor.resetLimitTimeUsed() else d_2.a }.o() }, false, Int.MAX_VALUE)
}
