/*
 * Builds a ChangeAppModePresenter for Toothpick. createInstance resolves five dependencies from
 * the scope it is given and passes them to the constructor, so each call produces a new presenter.
 * Every annotation flag reports false, so the factory declares no scope, singleton or releasable
 * annotation.
 */
package com.zenratec.antisocial_personal.presentation.global.dialogs;

import com.zenratec.antisocial_personal.entities.BlockingType;
import com.zenratec.antisocial_personal.entities.BlockingObject;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import com.zenratec.antisocial_personal.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeAppModePresenter__Factory implements Factory<ChangeAppModePresenter> {
  @Override public ChangeAppModePresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so all five lookups read from the caller's scope
    // itself. That includes BlockingType and BlockingObject.
    Scope targetScope = getTargetScope(scope);
    BlockingType blockingType = targetScope.getInstance(BlockingType.class);
    BlockingObject blockingObject = targetScope.getInstance(BlockingObject.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // Every dependency has a different type, so passing them in an order other than the
    // constructor's would fail to compile rather than mix values up.
    ChangeAppModePresenter target = new ChangeAppModePresenter(blockingType, blockingObject, userInteractor, errorHandler, resourceManager);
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
