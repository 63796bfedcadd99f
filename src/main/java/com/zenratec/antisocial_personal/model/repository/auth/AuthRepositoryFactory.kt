/*
 * Builds AuthRepository for toothpick from five dependencies resolved in the given scope.
 * getTargetScope returns that scope unchanged, and both annotation flags report false, so this
 * factory declares no scope or singleton binding of its own.
 */
package com.zenratec.antisocial_personal.model.repository.auth

import android.content.Context

import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

// The injection library finds this factory by its class name.
class `AuthRepository$$Factory` : Factory<AuthRepository> {

    override fun createInstance(scope: Scope): AuthRepository {
        val targetScope = getTargetScope(scope)
        // AuthRepository casts this Context to AntiSocialApplication, so the scope must bind the
        // application object under Context.
        val context = targetScope.getInstance(Context::class.java)
        val schedulerProvider = targetScope.getInstance(SchedulerProvider::class.java)
        val api = targetScope.getInstance(ServerApi::class.java)
        val prefs = targetScope.getInstance(Prefs::class.java)
        val deviceDetails = targetScope.getInstance(DeviceDetails::class.java)
        return AuthRepository(context, schedulerProvider, api, prefs, deviceDetails)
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
