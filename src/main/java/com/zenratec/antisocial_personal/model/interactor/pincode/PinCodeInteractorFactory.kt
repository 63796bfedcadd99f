package com.zenratec.antisocial_personal.model.interactor.pincode

import com.zenratec.antisocial_personal.model.repository.user.UserRepository

import g.a_2
import g.f_2

// The injection library finds this factory by its class name.
class `PinCodeInteractor$$Factory` : a_2<PinCodeInteractor> {

    /**
     * Builds a new PinCodeInteractor on each call. The repository is looked up in the scope that
     * getTargetScope returns.
     */
    override fun createInstance(scope: f_2): PinCodeInteractor {
        val targetScope = getTargetScope(scope)
        val userRepository = targetScope.getInstance(UserRepository::class.java)
        return PinCodeInteractor(userRepository)
    }

    /**
     * Returns the given scope unchanged, so no other scope is chosen.
     */
    override fun getTargetScope(scope: f_2): f_2 {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
