/*
 * Resolves six dependencies from the scope Toothpick hands to createInstance and passes them to a
 * new RegistrationRepository: Context, SchedulerProvider, ServerApi, Prefs, DeviceDetails and
 * DatabaseDelegate. getTargetScope returns the given scope, so the lookups start in the requesting
 * scope itself. Nothing is constructed until every lookup has returned.
 */
package com.zenratec.antisocial_personal.model.repository.registration;

import android.content.Context;
import com.zenratec.antisocial_personal.entities.DeviceDetails;
import com.zenratec.antisocial_personal.model.data.server.ServerApi;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new RegistrationRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class RegistrationRepository__Factory implements Factory<RegistrationRepository> {
  @Override public RegistrationRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ServerApi api = targetScope.getInstance(ServerApi.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    // DeviceDetails and DatabaseDelegate come from the same scope as for UserRepository and
    // ApplicationsRepository, so those repositories see the same objects only when the scope binds
    // single instances.
    DeviceDetails deviceDetails = targetScope.getInstance(DeviceDetails.class);
    DatabaseDelegate databaseDelegate = targetScope.getInstance(DatabaseDelegate.class);
    RegistrationRepository target = new RegistrationRepository(context, schedulerProvider, api, prefs, deviceDetails, databaseDelegate);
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
