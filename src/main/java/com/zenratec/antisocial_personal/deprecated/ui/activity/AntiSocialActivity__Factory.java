/*
 * Toothpick factory for AntiSocialActivity: createInstance calls the no-argument constructor, then
 * lets AntiSocialActivity__MemberInjector fill its fields from the scope. Every annotation flag
 * returns false, so Toothpick treats the activity as unscoped and not a singleton.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AntiSocialActivity__Factory implements Factory<AntiSocialActivity> {
  private MemberInjector<AntiSocialActivity> memberInjector = new AntiSocialActivity__MemberInjector();

  @Override
  public AntiSocialActivity createInstance(Scope scope) {
    // The target scope is the caller's scope unchanged.
    Scope targetScope = getTargetScope(scope);
    AntiSocialActivity instance = new AntiSocialActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
