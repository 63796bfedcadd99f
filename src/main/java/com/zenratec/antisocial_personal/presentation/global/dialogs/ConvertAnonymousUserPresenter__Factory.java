/*
 * Toothpick factory that gives ConvertAnonymousUserPresenter its one dependency, a
 * ResourceManager, found in the scope passed to createInstance. getTargetScope hands that scope
 * back unchanged, and all five annotation flags report false.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs;

import com.zenratec.antisocial_personal.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new ConvertAnonymousUserPresenter on each call.
 */
public final class ConvertAnonymousUserPresenter__Factory implements Factory<ConvertAnonymousUserPresenter> {
  @Override public ConvertAnonymousUserPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ResourceManager is the only lookup, so it is the one binding the caller's scope must supply.
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    return new ConvertAnonymousUserPresenter(resourceManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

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
