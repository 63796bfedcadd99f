/*
 * Builds PinCodeInteractor for toothpick by resolving UserRepository from the given scope and
 * passing it to the constructor. getTargetScope returns the scope unchanged, and both annotation
 * flags report false, so this factory declares no scope or singleton binding of its own.
 */
package com.zenratec.antisocial_personal.model.interactor.pincode

import com.zenratec.antisocial_personal.model.repository.user.UserRepository

import toothpick.Factory
import toothpick.Scope

// The injection library finds this factory by its class name.
class `PinCodeInteractor$$Factory` : Factory<PinCodeInteractor> {

    override fun createInstance(scope: Scope): PinCodeInteractor {
        val targetScope = getTargetScope(scope)
        val userRepository = targetScope.getInstance(UserRepository::class.java)
        return PinCodeInteractor(userRepository)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
