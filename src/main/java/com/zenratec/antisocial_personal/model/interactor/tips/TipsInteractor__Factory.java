/*
 * Toothpick calls createInstance with the requesting scope, which getTargetScope returns as is.
 * The single dependency, a UserRepository, is looked up there and passed to the TipsInteractor
 * constructor.
 */
package com.zenratec.antisocial_personal.model.interactor.tips;

import com.zenratec.antisocial_personal.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new TipsInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class TipsInteractor__Factory implements Factory<TipsInteractor> {
  @Override public TipsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // When UserRepository__Factory serves this lookup, it pulls six more values from the same
    // scope, among them Context and Prefs, so the scope must be able to supply all of them.
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    TipsInteractor target = new TipsInteractor(userRepository);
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
