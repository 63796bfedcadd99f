/*
 * Looks up a ChangeTimeProvider and a ChangeTimeZoneProvider in the scope that Toothpick passes to
 * createInstance, which getTargetScope returns unchanged, and builds a TimeRepository from the
 * pair.
 */
package com.zenratec.antisocial_personal.model.repository.time;

import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider;
import com.zenratec.antisocial_personal.model.data.ChangeTimeZoneProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new TimeRepository on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class TimeRepository__Factory implements Factory<TimeRepository> {
  @Override public TimeRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChangeTimeProvider changeTimeProvider = targetScope.getInstance(ChangeTimeProvider.class);
    // Both providers are fetched before the constructor runs, so a failing lookup means no
    // TimeRepository. A TimeInteractor__Factory lookup served by this factory then fails as well.
    ChangeTimeZoneProvider changeTimeZoneProvider = targetScope.getInstance(ChangeTimeZoneProvider.class);
    TimeRepository target = new TimeRepository(changeTimeProvider, changeTimeZoneProvider);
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
