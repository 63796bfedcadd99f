/*
 * Resolves a UserRepository, a StatisticInteractor and an AuthenticationInteractor from the scope
 * Toothpick passes in, after getTargetScope returns that scope unchanged. They go to the
 * UserInteractor constructor in that positional order. All three lookups finish before the
 * constructor runs, so one that throws leaves nothing half built.
 */
package com.zenratec.antisocial_personal.model.interactor.user;

import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor;
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor;
import com.zenratec.antisocial_personal.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new UserInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class UserInteractor__Factory implements Factory<UserInteractor> {
  @Override public UserInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserRepository userRepository = targetScope.getInstance(UserRepository.class);
    // StatisticInteractor and AuthenticationInteractor come from the same scope as the repository,
    // and whatever binding that scope holds for them decides whether they are shared or fresh.
    StatisticInteractor statisticInteractor = targetScope.getInstance(StatisticInteractor.class);
    AuthenticationInteractor authenticationInteractor = targetScope.getInstance(AuthenticationInteractor.class);
    UserInteractor target = new UserInteractor(userRepository, statisticInteractor, authenticationInteractor);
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
