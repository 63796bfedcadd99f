/*
 * Collects six dependencies from the scope Toothpick gives createInstance and passes them, in this
 * order, to a new UserRepository: Context, SchedulerProvider, ServerApi, Prefs, DatabaseDelegate
 * and DeviceDetails. getTargetScope returns the scope it receives, so the requesting scope must be
 * able to supply all six.
 */
package com.zenratec.antisocial_personal.model.repository.user;

import android.content.Context;
import com.zenratec.antisocial_personal.entities.DeviceDetails;
import com.zenratec.antisocial_personal.model.data.server.ServerApi;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new UserRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class UserRepository__Factory implements Factory<UserRepository> {
  /**
   * UserInteractor__Factory and TipsInteractor__Factory both request a UserRepository, and each of
   * their lookups that reaches this method gets a separate new object.
   */
  @Override public UserRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ServerApi api = targetScope.getInstance(ServerApi.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    DatabaseDelegate databaseDelegate = targetScope.getInstance(DatabaseDelegate.class);
    DeviceDetails deviceDetails = targetScope.getInstance(DeviceDetails.class);
    // RegistrationRepository takes the same six types but puts DeviceDetails before
    // DatabaseDelegate. Each factory follows its own constructor's order, and the distinct types
    // stop a mix-up from compiling.
    UserRepository target = new UserRepository(context, schedulerProvider, api, prefs, databaseDelegate, deviceDetails);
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
