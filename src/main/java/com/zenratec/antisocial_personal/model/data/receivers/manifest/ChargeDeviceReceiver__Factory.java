/*
 * Supplies ChargeDeviceReceiver instances through the no-argument constructor and reads nothing
 * from the scope. Its two interactor fields are set afterwards by
 * ChargeDeviceReceiver__MemberInjector.
 */
package com.zenratec.antisocial_personal.model.data.receivers.manifest;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new receiver per request; it injects its own fields from "server scope".
 */
public final class ChargeDeviceReceiver__Factory implements Factory<ChargeDeviceReceiver> {
  @Override public ChargeDeviceReceiver createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ChargeDeviceReceiver target = new ChargeDeviceReceiver();
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags report false, so Toothpick binds this factory to no annotated scope and keeps none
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
