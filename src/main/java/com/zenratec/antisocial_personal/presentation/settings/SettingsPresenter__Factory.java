/*
 * Builds SettingsPresenter for Toothpick from nine dependencies looked up in the scope given to
 * createInstance: a FlowRouter, the user, tips and authentication interactors, a ResourceManager,
 * an ErrorHandler, a NetworkStateProvider, a PermissionDelegate and FirebaseAnalytics.
 * getTargetScope returns the scope unchanged, so that scope must supply all nine. Each annotation
 * flag reports false, and every createInstance call constructs a new presenter.
 */
package com.zenratec.antisocial_personal.presentation.settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.data.PermissionDelegate;
import com.zenratec.antisocial_personal.model.interactor.authentication.AuthenticationInteractor;
import com.zenratec.antisocial_personal.model.interactor.tips.TipsInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.FlowRouter;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsPresenter__Factory implements Factory<SettingsPresenter> {
  @Override public SettingsPresenter createInstance(Scope scope) {
    // The lookups run one by one in this order before the constructor is called. If any lookup
    // throws, the constructor is never reached.
    Scope targetScope = getTargetScope(scope);
    // The router is looked up as FlowRouter, the same type RegistrationWizard__Factory requests.
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    TipsInteractor tipsInteractor = targetScope.getInstance(TipsInteractor.class);
    AuthenticationInteractor authenticationInteractor = targetScope.getInstance(AuthenticationInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    PermissionDelegate permissionDelegate = targetScope.getInstance(PermissionDelegate.class);
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    // Every parameter type differs, so reordering these arguments against the constructor would
    // fail to compile instead of swapping values.
    SettingsPresenter target = new SettingsPresenter(router, userInteractor, tipsInteractor, authenticationInteractor, resourceManager, errorHandler, networkStateProvider, permissionDelegate, firebaseAnalytics);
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
