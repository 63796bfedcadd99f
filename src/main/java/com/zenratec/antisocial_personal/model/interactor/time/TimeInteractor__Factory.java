/*
 * Toothpick calls createInstance with the requesting scope, which getTargetScope hands back
 * unchanged. A TimeRepository and a UserInteractor are looked up there and passed to the
 * TimeInteractor constructor in that order. Both lookups finish before the constructor runs, so if
 * either one throws, no TimeInteractor is built.
 */
package com.zenratec.antisocial_personal.model.interactor.time;

import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.repository.time.TimeRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new TimeInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class TimeInteractor__Factory implements Factory<TimeInteractor> {
  @Override public TimeInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TimeRepository timeRepository = targetScope.getInstance(TimeRepository.class);
    // When UserInteractor__Factory serves this lookup, it first resolves a UserRepository, a
    // StatisticInteractor and an AuthenticationInteractor from this same scope.
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    TimeInteractor target = new TimeInteractor(timeRepository, userInteractor);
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
