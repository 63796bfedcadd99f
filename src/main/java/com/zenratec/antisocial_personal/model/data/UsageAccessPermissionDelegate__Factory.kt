/*
 * Toothpick factory that builds a new UsageAccessPermissionDelegate on each request. Every
 * annotation query returns false, so the instance is neither scoped nor kept as a singleton.
 */
package com.zenratec.antisocial_personal.model.data

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class UsageAccessPermissionDelegate__Factory : Factory<UsageAccessPermissionDelegate> {
    override fun createInstance(scope: Scope): UsageAccessPermissionDelegate {
        // The target scope is the given scope unchanged, so Context must be bound in it or in a
        // parent.
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        return UsageAccessPermissionDelegate(context)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
