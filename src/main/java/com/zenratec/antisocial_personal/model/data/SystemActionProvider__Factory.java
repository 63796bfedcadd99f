/*
 * Toothpick factory for SystemActionProvider: createInstance runs the no-argument constructor, so
 * each call returns a new object with nothing injected. getTargetScope returns the scope that
 * asks, and every flag answers false, reporting no scope, singleton or releasable annotation.
 */
package com.zenratec.antisocial_personal.model.data;

import toothpick.Factory;
import toothpick.Scope;

public final class SystemActionProvider__Factory implements Factory<SystemActionProvider> {
  @Override public SystemActionProvider createInstance(Scope scope) {
    SystemActionProvider target = new SystemActionProvider();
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
