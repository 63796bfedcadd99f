/*
 * Builds a DetectAppRepository from seven values fetched from the scope Toothpick passes to
 * createInstance, which getTargetScope leaves unchanged. Alongside the Context, SchedulerProvider
 * and ResourceManager that several repositories here take, it needs a ScreenUnlockProvider, a
 * ChangeTimeProvider, a SystemActionProvider and a WorkManager. All lookups happen before the
 * constructor runs, in its parameter order.
 */
package com.zenratec.antisocial_personal.model.repository.detectapp;

import android.content.Context;
import androidx.work.WorkManager;
import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider;
import com.zenratec.antisocial_personal.model.data.ScreenUnlockProvider;
import com.zenratec.antisocial_personal.model.data.SystemActionProvider;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new DetectAppRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class DetectAppRepository__Factory implements Factory<DetectAppRepository> {
  @Override public DetectAppRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    SchedulerProvider schedulerProvider = targetScope.getInstance(SchedulerProvider.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ScreenUnlockProvider screenUnlockProvider = targetScope.getInstance(ScreenUnlockProvider.class);
    ChangeTimeProvider changeTimeProvider = targetScope.getInstance(ChangeTimeProvider.class);
    SystemActionProvider systemActionProvider = targetScope.getInstance(SystemActionProvider.class);
    // WorkManager is an androidx class taken from the scope like the rest, so the scope must hold
    // a binding that supplies it.
    WorkManager workManager = targetScope.getInstance(WorkManager.class);
    // The seven arguments have distinct types, so a reordered constructor breaks compilation here
    // instead of silently mixing up arguments.
    DetectAppRepository target = new DetectAppRepository(context, schedulerProvider, resourceManager, screenUnlockProvider, changeTimeProvider, systemActionProvider, workManager);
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
