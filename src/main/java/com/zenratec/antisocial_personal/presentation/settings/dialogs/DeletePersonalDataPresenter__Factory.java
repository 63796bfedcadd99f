/*
 * Builds a DeletePersonalDataPresenter for Toothpick. createInstance resolves a Router, a
 * RegistrationInteractor and an ErrorHandler from the scope it is given, and passes them to the
 * constructor in that order. getTargetScope returns that scope unchanged, and all five annotation
 * checks return false, so Toothpick treats the presenter as neither scoped nor a singleton.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs;

import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import ru.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class DeletePersonalDataPresenter__Factory implements Factory<DeletePersonalDataPresenter> {
  @Override public DeletePersonalDataPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Toothpick looks these up in the given scope and its parents. AppModule binds Router, and
    // ServerModule binds the other two, so the scope passed in must reach both modules.
    Router router = targetScope.getInstance(Router.class);
    RegistrationInteractor registrationInteractor = targetScope.getInstance(RegistrationInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    DeletePersonalDataPresenter target = new DeletePersonalDataPresenter(router, registrationInteractor, errorHandler);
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
