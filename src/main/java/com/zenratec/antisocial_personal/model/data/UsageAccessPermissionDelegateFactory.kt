package com.zenratec.antisocial_personal.model.data

import android.content.Context

import g.Factory
import g.Scope

/**
 * Creates a new delegate for each call, using the Context from the given scope. It reports no
 * singleton or scope annotation.
 */
class `UsageAccessPermissionDelegate$$Factory` : Factory<UsageAccessPermissionDelegate> {
    override fun createInstance(scope: Scope): UsageAccessPermissionDelegate {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        return UsageAccessPermissionDelegate(context)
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
