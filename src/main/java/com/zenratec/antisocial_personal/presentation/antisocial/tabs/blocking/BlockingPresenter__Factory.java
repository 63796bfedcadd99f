/*
 * Builds a BlockingPresenter for Toothpick from four scope lookups: the user interactor, network
 * state, resources and FirebaseAnalytics. The scope passed in is used directly as the target
 * scope. Every flag is false, so each call creates a presenter that nothing on this factory asks
 * to cache.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking;

import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import toothpick.Factory;
import toothpick.Scope;

public final class BlockingPresenter__Factory implements Factory<BlockingPresenter> {
  @Override public BlockingPresenter createInstance(Scope scope) {
    // Lookups start in this scope and fall back to its parents, so a child scope that rebinds
    // NetworkStateProvider changes which instance the presenter receives.
    Scope targetScope = getTargetScope(scope);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    BlockingPresenter target = new BlockingPresenter(userInteractor, networkStateProvider, resourceManager, firebaseAnalytics);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means Toothpick does not move creation to an annotated scope, and the answer from
   * getTargetScope stands.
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
