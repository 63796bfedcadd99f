/*
 * Supplies ScreenStateReceiver instances through the no-argument constructor and reads nothing
 * from the scope. The receiver's two fields are set afterwards by
 * ScreenStateReceiver__MemberInjector.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new receiver per request; it injects its own fields from "app scope".
 */
public final class ScreenStateReceiver__Factory implements Factory<ScreenStateReceiver> {
  @Override public ScreenStateReceiver createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ScreenStateReceiver target = new ScreenStateReceiver();
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags report false, so Toothpick neither binds this factory to an annotated scope nor
   * keeps the receivers it makes.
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
