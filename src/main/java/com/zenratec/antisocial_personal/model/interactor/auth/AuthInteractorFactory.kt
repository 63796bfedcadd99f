/*
 * Toothpick factory that resolves the auth repository, both interactors and the notification
 * manager from the given scope and passes them to a new AuthInteractor. Because the target scope
 * is the one passed in and no scope annotation is reported, each request builds a fresh instance.
 * Each dependency must be resolvable from that scope or its parents.
 */
package com.zenratec.antisocial_personal.model.interactor.auth

import com.zenratec.antisocial_personal.model.interactor.pincode.PinCodeInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.auth.AuthRepository
import com.zenratec.antisocial_personal.model.system.NotificationManager

import toothpick.Factory
import toothpick.Scope

class `AuthInteractor$$Factory` : Factory<AuthInteractor> {
    override fun createInstance(scope: Scope): AuthInteractor {
        val targetScope = getTargetScope(scope)
        val authRepository = targetScope.getInstance(AuthRepository::class.java)
        val userInteractor = targetScope.getInstance(UserInteractor::class.java)
        val pinCodeInteractor = targetScope.getInstance(PinCodeInteractor::class.java)
        val notificationManager = targetScope.getInstance(NotificationManager::class.java)
        return AuthInteractor(authRepository, userInteractor, pinCodeInteractor, notificationManager)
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
