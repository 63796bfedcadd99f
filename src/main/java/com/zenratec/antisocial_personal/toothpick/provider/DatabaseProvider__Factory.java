/*
 * Builds a DatabaseProvider from the scope's Context and the String bound under the DBName
 * qualifier. None of the scope or singleton flags is set, so each call to createInstance makes a
 * new provider.
 */
package com.zenratec.antisocial_personal.toothpick.provider;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DatabaseProvider__Factory implements Factory<DatabaseProvider> {
  @Override public DatabaseProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // This is a named lookup. The String must be bound under exactly this qualifier name, and a
    // plain unnamed String binding does not match it.
    String databaseName = targetScope.getInstance(String.class, "com.zenratec.antisocial_personal.toothpick.qualifier.DBName");
    return new DatabaseProvider(context, databaseName);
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
