/*
 * Builds a BlackListPresenter for Toothpick from five scope lookups: network state, resources,
 * error handling, the user interactor and analytics. Each createInstance call constructs a new
 * presenter. Every flag reports false, so the factory asks neither for a scope of its own nor for
 * caching.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class BlackListPresenter__Factory implements Factory<BlackListPresenter> {
  @Override public BlackListPresenter createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so resolution starts where the presenter is
    // injected and climbs to parent scopes.
    Scope targetScope = getTargetScope(scope);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    // The local variable only names the result, and the presenter is returned as constructed, with
    // no member injection afterwards.
    BlackListPresenter target = new BlackListPresenter(networkStateProvider, resourceManager, errorHandler, userInteractor, firebaseAnalytics);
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
