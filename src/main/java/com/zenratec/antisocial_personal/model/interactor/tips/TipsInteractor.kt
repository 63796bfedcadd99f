package com.zenratec.antisocial_personal.model.interactor.tips

import com.zenratec.antisocial_personal.model.repository.user.UserRepository

import g.e.a.b

import i.a.c
import i.a.h_2
import i.a.n_2
import i.a.u.e_2
import i.a.v.b.a

class TipsInteractor(private val userRepository: UserRepository) {

    /**
     * Starts empty. updateSubject fills it at construction and again after each setter writes, so
     * observers see the stored value.
     */
    private val tipsSubject = b<Boolean>()

    init {
        updateSubject()
    }

    private fun updateSubject(): i.a.t.b = userRepository.shouldTipsShow()
            .m(e_2<Boolean> { tipsSubject.accept(it) }, a.e)

    fun observeTipsUpdates(): h_2<Boolean> {
        return tipsSubject
    }

    fun setTipsEnabled(enabled: Boolean): n_2<Boolean> {
        // Re-read after the write so the subject follows the new setting.
        return userRepository.setTipsEnabled(enabled).e { updateSubject() }
    }

    fun setTipsShow(show: Boolean): i.a.a {
        return userRepository.setTipsShow(show).b(c { updateSubject() })
    }
}
