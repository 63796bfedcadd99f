/*
 * Constructs SchedulerProvider through its no-argument constructor and reports no scope or caching
 * flags to Toothpick.
 */
package com.zenratec.antisocial_personal.model.system;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new SchedulerProvider on each call; nothing here is scoped or singleton.
 */
public final class SchedulerProvider__Factory implements Factory<SchedulerProvider> {
  /**
   * Nothing is read from the scope because the constructor takes no arguments, so two injections
   * give two separate providers.
   */
  @Override public SchedulerProvider createInstance(Scope scope) {
    SchedulerProvider target = new SchedulerProvider();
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

  /**
   * This flag is false, as are the other four, so nothing on this factory asks Toothpick to keep
   * the instance.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
