/*
 * Tells Toothpick how to build PrefetchPresenter. createInstance takes the scope it is given as
 * the target scope, asks it for each of the ten collaborators in turn, and passes them to the
 * constructor in parameter order. Every boolean flag answers false, so this factory asks for no
 * scope pinning and no caching.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.prefetch;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.data.PermissionDelegate;
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor;
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor;
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.FlowRouter;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new PrefetchPresenter on each call; every dependency is resolved from the given scope.
 */
public final class PrefetchPresenter__Factory implements Factory<PrefetchPresenter> {
  @Override public PrefetchPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the lookups run against the requesting
    // scope, and a binding there hides any binding for the same class in a parent scope.
    Scope targetScope = getTargetScope(scope);
    // If any lookup throws, createInstance exits before the constructor runs, so no presenter is
    // produced.
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    AuthenticationInteractor authenticationInteractor = targetScope.getInstance(AuthenticationInteractor.class);
    ApplicationsInteractor applicationsInteractor = targetScope.getInstance(ApplicationsInteractor.class);
    StatisticInteractor statisticInteractor = targetScope.getInstance(StatisticInteractor.class);
    PermissionDelegate permissionDelegate = targetScope.getInstance(PermissionDelegate.class);
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // FirebaseAnalytics is resolved the same way as the app's own types, and the presenter
    // receives whatever instance the scope binds.
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    return new PrefetchPresenter(userInteractor, authenticationInteractor, applicationsInteractor, statisticInteractor, permissionDelegate, router, errorHandler, firebaseAnalytics, schedulerProvider, resourceManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Because this is false, Toothpick does not cache the result, and a screen that injects the
   * presenter twice gets two separate instances.
   */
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
