/*
 * Builds a TimeTickReceiver for Toothpick and passes the ChangeTimeProvider resolved from the
 * scope to its constructor. getTargetScope returns its argument, so that lookup happens in the
 * requesting scope.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context;

import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new receiver per request with the ChangeTimeProvider of the requesting scope.
 */
public final class TimeTickReceiver__Factory implements Factory<TimeTickReceiver> {
  @Override public TimeTickReceiver createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ChangeTimeProvider p0 = scope.getInstance(ChangeTimeProvider.class);
    TimeTickReceiver target = new TimeTickReceiver(p0);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so Toothpick ties this factory to no annotated scope and caches none of
   * the receivers it creates.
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
