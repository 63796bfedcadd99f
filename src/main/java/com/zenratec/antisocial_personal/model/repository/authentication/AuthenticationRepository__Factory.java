/*
 * Creates an AuthenticationRepository from four values that createInstance fetches from the scope
 * Toothpick hands it, which getTargetScope returns as is: a SchedulerProvider, the ServerApi,
 * Prefs and a ResourceManager. They are fetched in constructor order and all before construction,
 * so a lookup that throws means no repository is made.
 */
package com.zenratec.antisocial_personal.model.repository.authentication;

import com.zenratec.antisocial_personal.model.data.server.ServerApi;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new AuthenticationRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class AuthenticationRepository__Factory implements Factory<AuthenticationRepository> {
  @Override public AuthenticationRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ServerApi api = targetScope.getInstance(ServerApi.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    // When ResourceManager__Factory serves this lookup, it builds a new ResourceManager from the
    // scope's Context.
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    AuthenticationRepository target = new AuthenticationRepository(schedulerProvider, api, prefs, resourceManager);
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
