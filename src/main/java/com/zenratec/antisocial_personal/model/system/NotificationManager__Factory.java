/*
 * Looks up a Context and a ResourceManager in the scope passed to createInstance, which
 * getTargetScope returns unchanged, and returns a NotificationManager built from them without
 * storing it.
 */
package com.zenratec.antisocial_personal.model.system;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new NotificationManager on each call from the scope passed in; AppModule keeps one.
 */
public final class NotificationManager__Factory implements Factory<NotificationManager> {
  @Override public NotificationManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // When ResourceManager__Factory serves this lookup, the ResourceManager is built from the
    // scope's Context.
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    return new NotificationManager(context, resourceManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
