/*
 * Resolves Router, DetectAppInteractor and FirebaseAnalytics from the given scope in that order
 * and passes them unchanged to BlockPresenter's constructor. Every Toothpick flag is false, so
 * nothing is cached.
 */
package com.zenratec.antisocial_personal.presentation.block;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new presenter per request from the requesting scope (a child of "server scope").
 */
public final class BlockPresenter__Factory implements Factory<BlockPresenter> {
  @Override public BlockPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Router is whichever one the requesting scope or its nearest parent binds, so presenters
    // built in different scopes can navigate through different routers.
    Router p0 = scope.getInstance(Router.class);
    DetectAppInteractor p1 = scope.getInstance(DetectAppInteractor.class);
    FirebaseAnalytics p2 = scope.getInstance(FirebaseAnalytics.class);
    BlockPresenter target = new BlockPresenter(p0, p1, p2);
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
