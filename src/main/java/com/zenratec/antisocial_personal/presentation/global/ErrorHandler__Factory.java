/*
 * Builds an ErrorHandler from eight dependencies looked up in the scope, among them a Gson, a
 * SchedulerProvider and a Router, and passes them to the constructor in the order they were
 * fetched. Because getTargetScope returns its argument and all flags are false, Toothpick makes a
 * new ErrorHandler for each request instead of sharing one.
 */
package com.zenratec.antisocial_personal.presentation.global;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor;
import com.zenratec.antisocial_personal.model.system.NotificationManager;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ErrorHandler__Factory implements Factory<ErrorHandler> {
  @Override public ErrorHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegistrationInteractor registrationInteractor = targetScope.getInstance(RegistrationInteractor.class);
    // Taken from the requesting scope, so handlers made in different scopes can route through
    // different Routers.
    Router router = targetScope.getInstance(Router.class);
    Gson gson = targetScope.getInstance(Gson.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    // This is the app's own NotificationManager from model.system, not Android's.
    NotificationManager notificationManager = targetScope.getInstance(NotificationManager.class);
    FirebaseAnalytics firebaseAnalytics = targetScope.getInstance(FirebaseAnalytics.class);
    return new ErrorHandler(registrationInteractor, router, gson, schedulerProvider, resourceManager,
        networkStateProvider, notificationManager, firebaseAnalytics);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * False, so each presenter that injects an ErrorHandler gets its own instance.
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
