/*
 * Builds a SchedulerBlockingPresenter for Toothpick from two scope lookups, the user interactor
 * and the network state provider, and returns a new presenter on each call that nothing asks to
 * cache.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule;

import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SchedulerBlockingPresenter__Factory implements Factory<SchedulerBlockingPresenter> {
  @Override public SchedulerBlockingPresenter createInstance(Scope scope) {
    // The target scope is the given scope, so a NetworkStateProvider bound closer to the injection
    // point takes precedence over one bound in a parent.
    Scope targetScope = getTargetScope(scope);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    SchedulerBlockingPresenter target = new SchedulerBlockingPresenter(userInteractor, networkStateProvider);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Because this is false, Toothpick does not redirect creation to any other scope.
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
