/*
 * Toothpick factory for SocialDelegate: createInstance takes the Context from the injecting scope
 * and hands it to the constructor, so each call builds a new object. The flags all answer false,
 * so no scope, singleton or releasable annotation is reported.
 */
package com.zenratec.antisocial_personal.model.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SocialDelegate__Factory implements Factory<SocialDelegate> {
  @Override public SocialDelegate createInstance(Scope scope) {
    Context context = getTargetScope(scope).getInstance(Context.class);
    SocialDelegate target = new SocialDelegate(context);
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
