/*
 * Gives Toothpick the recipe for MainTabsPresenter. createInstance resolves ten collaborators from
 * the scope it receives and hands them to the constructor: the router, six interactors, the
 * permission delegate, the error handler and the resource manager. No flag requests caching, so
 * every call yields a fresh presenter.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs;

import com.zenratec.antisocial_personal.model.data.PermissionDelegate;
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor;
import com.zenratec.antisocial_personal.model.interactor.blacklist.BlackListInteractor;
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor;
import com.zenratec.antisocial_personal.model.interactor.estimate.EstimateInteractor;
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.FlowRouter;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new MainTabsPresenter on each call; every dependency is resolved from the given scope.
 */
public final class MainTabsPresenter__Factory implements Factory<MainTabsPresenter> {
  @Override public MainTabsPresenter createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the lookups below see the requesting scope's
    // bindings first and fall back to its parents.
    Scope targetScope = getTargetScope(scope);
    // The lookups run in the listed order, one per constructor parameter, and if one throws, the
    // remaining types are not resolved and no presenter is returned.
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    EstimateInteractor estimateInteractor = targetScope.getInstance(EstimateInteractor.class);
    StatisticInteractor statisticInteractor = targetScope.getInstance(StatisticInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    DetectAppInteractor detectAppInteractor = targetScope.getInstance(DetectAppInteractor.class);
    ApplicationsInteractor applicationsInteractor = targetScope.getInstance(ApplicationsInteractor.class);
    PermissionDelegate permissionDelegate = targetScope.getInstance(PermissionDelegate.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    // UserInteractor and BlackListInteractor are also resolved by the black list and blocking
    // presenter factories. Whether those presenters share one instance depends on how the scope
    // binds these types, not on this factory.
    BlackListInteractor blackListInteractor = targetScope.getInstance(BlackListInteractor.class);
    return new MainTabsPresenter(router, estimateInteractor, statisticInteractor, errorHandler, resourceManager, detectAppInteractor, applicationsInteractor, permissionDelegate, userInteractor, blackListInteractor);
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
