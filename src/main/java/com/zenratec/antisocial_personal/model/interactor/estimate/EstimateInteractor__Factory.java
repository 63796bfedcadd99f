/*
 * Supplies EstimateInteractor to Toothpick by fetching a UserRepository from the scope passed to
 * createInstance and handing it to the constructor; getTargetScope returns that scope unchanged.
 */
package com.zenratec.antisocial_personal.model.interactor.estimate;

import com.zenratec.antisocial_personal.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new EstimateInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class EstimateInteractor__Factory implements Factory<EstimateInteractor> {
  @Override public EstimateInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    EstimateInteractor target = new EstimateInteractor(userRepository);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the four flags below return false, so Toothpick finds no scope, singleton or
   * releasable annotation for this type.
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
