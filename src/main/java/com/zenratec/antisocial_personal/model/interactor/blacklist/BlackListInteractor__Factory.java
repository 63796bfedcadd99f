/*
 * Supplies BlackListInteractor to Toothpick from one dependency, an ApplicationsInteractor looked
 * up in the scope passed to createInstance. getTargetScope returns that scope unchanged.
 */
package com.zenratec.antisocial_personal.model.interactor.blacklist;

import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new BlackListInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class BlackListInteractor__Factory implements Factory<BlackListInteractor> {
  @Override public BlackListInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup is for another interactor, so building a BlackListInteractor also builds or
    // fetches an ApplicationsInteractor, with its own dependencies, from the same scope.
    ApplicationsInteractor applicationsInteractor = targetScope.getInstance(ApplicationsInteractor.class);
    BlackListInteractor target = new BlackListInteractor(applicationsInteractor);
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
