/*
 * Tells Toothpick how to build a Prefs. createInstance asks the scope it is given for a Context
 * and then a Gson, and passes both to the Prefs constructor. Every annotation query below answers
 * false.
 */
package com.zenratec.antisocial_personal.model.data.storage;

import android.content.Context;

import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new Prefs on each call, taking the Context and Gson dependencies from the scope it is
 * handed.
 */
public final class Prefs__Factory implements Factory<com.zenratec.antisocial_personal.model.data.storage.Prefs> {

  @Override
  public com.zenratec.antisocial_personal.model.data.storage.Prefs createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups below resolve against the
    // very scope the caller passed in.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    Gson devicesIdentificator = targetScope.getInstance(Gson.class);
    return new com.zenratec.antisocial_personal.model.data.storage.Prefs(context, devicesIdentificator);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No parent or named scope is chosen; the request's own scope is the target.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
