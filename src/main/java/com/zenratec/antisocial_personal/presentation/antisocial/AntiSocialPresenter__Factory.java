/*
 * Builds AntiSocialPresenter by keeping the scope Toothpick passes as the target scope and pulling
 * the router from it.
 */
package com.zenratec.antisocial_personal.presentation.antisocial;

import com.zenratec.antisocial_personal.model.system.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new AntiSocialPresenter on each call with the FlowRouter of the flow scope.
 */
public final class AntiSocialPresenter__Factory implements Factory<AntiSocialPresenter> {
  @Override public AntiSocialPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookup begins in the target scope and then moves to its parents, so a FlowRouter bound in a
    // child scope takes precedence over one bound higher up.
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    return new AntiSocialPresenter(router);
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
