/*
 * Builds a LimitBlockingPresenter for Toothpick from the user and statistic interactors, the error
 * handler and the network state provider. All four are looked up in the scope passed to
 * createInstance. No flag is set, so nothing is cached and each call returns a fresh presenter.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit;

import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class LimitBlockingPresenter__Factory implements Factory<LimitBlockingPresenter> {
  @Override public LimitBlockingPresenter createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so these lookups see the injecting scope's
    // bindings before its parents' bindings.
    Scope targetScope = getTargetScope(scope);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    StatisticInteractor statisticInteractor = targetScope.getInstance(StatisticInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    // The four resolved objects go to the constructor in declaration order, and the result is
    // returned without further setup.
    LimitBlockingPresenter target = new LimitBlockingPresenter(userInteractor, statisticInteractor, errorHandler, networkStateProvider);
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
