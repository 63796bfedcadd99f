/*
 * Toothpick factory that creates a ContentProviderDelegate from the Context in the given scope. It
 * reports no scope or singleton-in-scope annotation, so instances are not cached.
 */
package com.zenratec.antisocial_personal.model.data.storage

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `ContentProviderDelegate$$Factory` : Factory<ContentProviderDelegate> {
    override fun createInstance(scope: Scope): ContentProviderDelegate {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        return ContentProviderDelegate(context)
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
