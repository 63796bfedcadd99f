/*
 * Creates a MainStatisticRepository from four values looked up in the scope Toothpick passes to
 * createInstance: a SchedulerProvider, the ServerApi, a DatabaseDelegate and a
 * NetworkStateProvider. getTargetScope leaves the scope as given, and nothing is built unless all
 * four lookups return.
 */
package com.zenratec.antisocial_personal.model.repository.statistic.main;

import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.data.server.ServerApi;
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new MainStatisticRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class MainStatisticRepository__Factory implements Factory<MainStatisticRepository> {
  @Override public MainStatisticRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ServerApi api = targetScope.getInstance(ServerApi.class);
    DatabaseDelegate databaseDelegate = targetScope.getInstance(DatabaseDelegate.class);
    // NetworkStateProvider is also requested by the applications, all-statistic and
    // usage-statistic repository factories, so they share one provider only if the scope binds a
    // single instance.
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    MainStatisticRepository target = new MainStatisticRepository(schedulerProvider, api, databaseDelegate, networkStateProvider);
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
