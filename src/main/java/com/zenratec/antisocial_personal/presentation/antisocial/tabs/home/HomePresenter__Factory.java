/*
 * Builds a HomePresenter for Toothpick. Seven dependencies, including TipsInteractor and
 * PermissionDelegate, are looked up in the scope in constructor order and passed to the
 * constructor. getTargetScope hands back the scope it received and all five flags are false, so no
 * instance is cached and the lookup starts from the requesting scope.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.home;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.data.PermissionDelegate;
import com.zenratec.antisocial_personal.model.interactor.tips.TipsInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class HomePresenter__Factory implements Factory<HomePresenter> {
  @Override public HomePresenter createInstance(Scope scope) {
    // A new presenter per call; the fragment scope and its parents supply the dependencies.
    scope = getTargetScope(scope);
    UserInteractor param1 = scope.getInstance(UserInteractor.class);
    TipsInteractor param2 = scope.getInstance(TipsInteractor.class);
    // Lets the presenter check the overlay permission on first attach.
    PermissionDelegate param3 = scope.getInstance(PermissionDelegate.class);
    ErrorHandler param4 = scope.getInstance(ErrorHandler.class);
    ResourceManager param5 = scope.getInstance(ResourceManager.class);
    FirebaseAnalytics param6 = scope.getInstance(FirebaseAnalytics.class);
    // NetworkStateProvider comes last, and HomePresenter forwards it to VisiblePresenter rather
    // than keeping it as a field.
    NetworkStateProvider param7 = scope.getInstance(NetworkStateProvider.class);
    return new HomePresenter(param1, param2, param3, param4, param5, param6, param7);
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

  /**
   * False, so each injection gets a fresh HomePresenter rather than a shared one.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
