/*
 * Builds a SystemActionReceiver for Toothpick and takes its one constructor dependency from the
 * scope. getTargetScope returns its argument, so the provider is resolved in the scope that made
 * the request rather than in a fixed one.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context;

import com.zenratec.antisocial_personal.model.data.SystemActionProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new receiver per request with the SystemActionProvider of the requesting scope.
 */
public final class SystemActionReceiver__Factory implements Factory<SystemActionReceiver> {
  @Override public SystemActionReceiver createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SystemActionProvider p0 = scope.getInstance(SystemActionProvider.class);
    SystemActionReceiver target = new SystemActionReceiver(p0);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick binds the factory to no annotated scope and caches none
   * of its receivers.
   */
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
