/*
 * Builds a ResourceManager from the Context supplied by the scope passed to createInstance;
 * getTargetScope returns that scope unchanged.
 */
package com.zenratec.antisocial_personal.model.system;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new ResourceManager on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class ResourceManager__Factory implements Factory<ResourceManager> {
  @Override public ResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is the sole dependency, so a scope that can supply a Context has everything this
    // factory needs.
    Context context = targetScope.getInstance(Context.class);
    ResourceManager target = new ResourceManager(context);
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
