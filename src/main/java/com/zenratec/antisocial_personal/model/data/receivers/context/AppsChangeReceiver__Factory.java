/*
 * Builds an AppsChangeReceiver for Toothpick and takes its one constructor dependency from the
 * scope. getTargetScope returns the scope unchanged, so the provider comes from whichever scope
 * made the request.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context;

import com.zenratec.antisocial_personal.model.data.AppsChangeProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new receiver per request with the AppsChangeProvider of the requesting scope.
 */
public final class AppsChangeReceiver__Factory implements Factory<AppsChangeReceiver> {
  @Override public AppsChangeReceiver createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AppsChangeProvider p0 = scope.getInstance(AppsChangeProvider.class);
    AppsChangeReceiver target = new AppsChangeReceiver(p0);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick does not bind this factory to an annotated scope and
   * does not cache what it makes.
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
