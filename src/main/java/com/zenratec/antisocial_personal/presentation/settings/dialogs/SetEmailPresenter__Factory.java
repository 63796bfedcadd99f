/*
 * Builds a SetEmailPresenter for Toothpick from the scope it is given, resolving a
 * SetEmailDialogType, a UserInteractor, a ResourceManager and an ErrorHandler in constructor
 * order. getTargetScope returns that scope as is, and every annotation check is false, so
 * Toothpick treats the presenter as neither scoped nor a singleton.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs;

import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import com.zenratec.antisocial_personal.ui.settings.dialogs.SetEmailDialogType;

import toothpick.Factory;
import toothpick.Scope;

public final class SetEmailPresenter__Factory implements Factory<SetEmailPresenter> {
  @Override public SetEmailPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Neither AppModule nor ServerModule binds SetEmailDialogType. The scope passed in therefore
    // has to provide it through some other binding before a presenter is requested.
    SetEmailDialogType dialogType = targetScope.getInstance(SetEmailDialogType.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    SetEmailPresenter target = new SetEmailPresenter(dialogType, userInteractor, resourceManager, errorHandler);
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
