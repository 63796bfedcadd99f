/*
 * Builds a DatabaseDelegate for the Toothpick injector by fetching the Database from the scope
 * passed in. getTargetScope returns that same scope, and every annotation flag is false.
 */
package com.zenratec.antisocial_personal.model.data.storage.room;

import com.zenratec.antisocial_personal.model.data.storage.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class DatabaseDelegate__Factory implements Factory<DatabaseDelegate> {
  @Override
  public DatabaseDelegate createInstance(Scope scope) {
    // getInstance resolves Database from the requesting scope, not from a separate scope.
    DatabaseDelegate databaseDelegate = new DatabaseDelegate(getTargetScope(scope).getInstance(Database.class));
    return databaseDelegate;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
