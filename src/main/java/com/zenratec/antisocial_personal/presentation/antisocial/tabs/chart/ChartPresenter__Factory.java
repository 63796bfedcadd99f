/*
 * Lets Toothpick build a ChartPresenter. createInstance looks up UserInteractor, ErrorHandler,
 * ResourceManager, FirebaseAnalytics and NetworkStateProvider in the scope and passes them to the
 * constructor in that order. getTargetScope returns its argument and every flag method returns
 * false, so Toothpick keeps the presenter in no scope and builds it where it was asked for.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ChartPresenter__Factory implements Factory<ChartPresenter> {
  @Override public ChartPresenter createInstance(Scope scope) {
    // A new presenter per call; the fragment scope and its parents supply the dependencies.
    scope = getTargetScope(scope);
    UserInteractor param1 = scope.getInstance(UserInteractor.class);
    ErrorHandler param2 = scope.getInstance(ErrorHandler.class);
    ResourceManager param3 = scope.getInstance(ResourceManager.class);
    FirebaseAnalytics param4 = scope.getInstance(FirebaseAnalytics.class);
    NetworkStateProvider param5 = scope.getInstance(NetworkStateProvider.class);
    // All five arguments have distinct types, so a change to the constructor's parameter order
    // fails to compile here instead of passing the wrong object.
    return new ChartPresenter(param1, param2, param3, param4, param5);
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
