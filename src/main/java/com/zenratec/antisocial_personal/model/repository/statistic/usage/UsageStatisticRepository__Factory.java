/*
 * Supplies a UsageStatisticRepository with the five values its constructor takes: a
 * SchedulerProvider, the ServerApi, Prefs, a Database and a NetworkStateProvider. Each is looked
 * up in the scope Toothpick hands to createInstance, after getTargetScope returns that scope
 * unchanged. The lookups run in constructor order and finish before the repository exists.
 */
package com.zenratec.antisocial_personal.model.repository.statistic.usage;

import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.data.server.ServerApi;
import com.zenratec.antisocial_personal.model.data.storage.Database;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new UsageStatisticRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class UsageStatisticRepository__Factory implements Factory<UsageStatisticRepository> {
  @Override public UsageStatisticRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ServerApi api = targetScope.getInstance(ServerApi.class);
    // Prefs holds the stored statistic update time; the repository treats -1 as nothing stored and
    // then asks the server instead.
    Prefs prefs = targetScope.getInstance(Prefs.class);
    // This repository takes a Database directly rather than a DatabaseDelegate, and reads, inserts
    // into and clears its launched-app and unlock DAOs through it.
    Database database = targetScope.getInstance(Database.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    UsageStatisticRepository target = new UsageStatisticRepository(schedulerProvider, api, prefs, database, networkStateProvider);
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
