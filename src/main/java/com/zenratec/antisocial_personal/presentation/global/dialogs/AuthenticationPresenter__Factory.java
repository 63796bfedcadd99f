/*
 * Creates an AuthenticationPresenter. The dialog type is resolved first, then the authentication
 * and user interactors, ErrorHandler, ResourceManager and FirebaseAnalytics, and all six go to the
 * constructor in that order. getTargetScope returns the scope it was given and every flag is
 * false, so the presenter is neither cached nor tied to a scope.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import com.zenratec.antisocial_personal.ui.global.dialogs.AuthenticationDialogType;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new AuthenticationPresenter on each call; the AuthenticationDialogType must be bound in the given scope.
 */
public final class AuthenticationPresenter__Factory implements Factory<AuthenticationPresenter> {
  @Override public AuthenticationPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Fetched first, and the presenter that gets built depends on which dialog type the scope
    // binds.
    AuthenticationDialogType authenticationDialogType = targetScope.getInstance(AuthenticationDialogType.class);
    AuthenticationInteractor authenticationInteractor = targetScope.getInstance(AuthenticationInteractor.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    // The six types are distinct, so a reordered constructor breaks compilation here instead of
    // mixing up arguments.
    return new AuthenticationPresenter(authenticationDialogType, authenticationInteractor, userInteractor, errorHandler, resourceManager, firebaseAnalytics);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
