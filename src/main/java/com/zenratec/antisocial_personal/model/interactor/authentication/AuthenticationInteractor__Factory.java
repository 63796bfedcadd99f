/*
 * Supplies AuthenticationInteractor to Toothpick: its single dependency, an
 * AuthenticationRepository, is looked up in the scope passed to createInstance and given to the
 * constructor. Lookups go to that same scope, since getTargetScope returns it unchanged.
 */
package com.zenratec.antisocial_personal.model.interactor.authentication;

import com.zenratec.antisocial_personal.model.repository.authentication.AuthenticationRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new AuthenticationInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class AuthenticationInteractor__Factory implements Factory<AuthenticationInteractor> {
  @Override public AuthenticationInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved on every createInstance call, so the interactor gets whatever binding that scope
    // holds for AuthenticationRepository at the time.
    AuthenticationRepository authenticationRepository = targetScope.getInstance(AuthenticationRepository.class);
    AuthenticationInteractor target = new AuthenticationInteractor(authenticationRepository);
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
