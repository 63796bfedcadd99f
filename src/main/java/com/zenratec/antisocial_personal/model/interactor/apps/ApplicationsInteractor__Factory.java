/*
 * Builds ApplicationsInteractor for Toothpick by pulling an ApplicationsRepository and a
 * NetworkStateProvider out of the given scope and passing them to the constructor in that order.
 * getTargetScope returns its argument unchanged, so both lookups go to the very scope Toothpick
 * passes in.
 */
package com.zenratec.antisocial_personal.model.interactor.apps;

import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new ApplicationsInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class ApplicationsInteractor__Factory implements Factory<ApplicationsInteractor> {
  @Override public ApplicationsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApplicationsRepository applicationsRepository = targetScope.getInstance(ApplicationsRepository.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    ApplicationsInteractor target = new ApplicationsInteractor(applicationsRepository, networkStateProvider);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false here and in the flags below means Toothpick sees no scope, singleton or
   * releasable annotation on this type.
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
