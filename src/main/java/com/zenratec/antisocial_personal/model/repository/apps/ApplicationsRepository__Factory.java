/*
 * Assembles an ApplicationsRepository from eight values that createInstance looks up, one by one,
 * in the scope Toothpick passes in; getTargetScope returns that scope unchanged, so the caller's
 * scope must be able to supply every one. The lookups run in the constructor's parameter order.
 * All of them complete before the constructor is called, so a failing lookup stops construction.
 */
package com.zenratec.antisocial_personal.model.repository.apps;

import android.content.Context;
import com.zenratec.antisocial_personal.entities.DeviceDetails;
import com.zenratec.antisocial_personal.model.data.AppsChangeProvider;
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.data.server.ServerApi;
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new ApplicationsRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class ApplicationsRepository__Factory implements Factory<ApplicationsRepository> {
  @Override public ApplicationsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    ServerApi api = targetScope.getInstance(ServerApi.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    AppsChangeProvider appsChangeProvider = targetScope.getInstance(AppsChangeProvider.class);
    // DatabaseDelegate is also fetched by the registration, user and all-statistic and
    // main-statistic repository factories, so those repositories share one delegate only if the
    // scope binds a single instance.
    DatabaseDelegate databaseDelegate = targetScope.getInstance(DatabaseDelegate.class);
    DeviceDetails deviceDetails = targetScope.getInstance(DeviceDetails.class);
    // Every one of the eight arguments has a distinct type, so a constructor change that reorders
    // them fails to compile here rather than passing the wrong value.
    ApplicationsRepository target = new ApplicationsRepository(context, api, resourceManager, schedulerProvider, networkStateProvider, appsChangeProvider, databaseDelegate, deviceDetails);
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
