/*
 * Toothpick factory for PermissionDelegate: it resolves a Context, Prefs, a ResourceManager and a
 * SchedulerProvider from one scope and passes them to the constructor. getTargetScope returns the
 * requesting scope, and the flags all answer false, reporting no scope, singleton or releasable
 * annotation.
 */
package com.zenratec.antisocial_personal.model.data;

import android.content.Context;

import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionDelegate__Factory implements Factory<PermissionDelegate> {
  @Override public PermissionDelegate createInstance(Scope scope) {
    // The target scope is fetched once and reused for all four lookups, which run in the order of
    // the constructor's parameters.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    PermissionDelegate target = new PermissionDelegate(context, prefs, resourceManager, schedulerProvider);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
