/*
 * Supplies RegistrationInteractor to Toothpick: a repository, two interactors and a
 * NotificationManager are looked up in the scope passed to createInstance and given to the
 * constructor. getTargetScope returns that scope unchanged.
 */
package com.zenratec.antisocial_personal.model.interactor.registration;

import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.repository.registration.RegistrationRepository;
import com.zenratec.antisocial_personal.model.system.NotificationManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new RegistrationInteractor on each call from the scope passed in; nothing here is scoped or singleton.
 */
public final class RegistrationInteractor__Factory implements Factory<RegistrationInteractor> {
  @Override public RegistrationInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegistrationRepository registrationRepository = targetScope.getInstance(RegistrationRepository.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    NotificationManager notificationManager = targetScope.getInstance(NotificationManager.class);
    // DetectAppInteractor brings its own six lookups, UserInteractor among them, so one call here
    // may resolve UserInteractor twice from this scope.
    DetectAppInteractor detectAppInteractor = targetScope.getInstance(DetectAppInteractor.class);
    // Argument order matches the lookup order above and the constructor's parameter list.
    RegistrationInteractor target = new RegistrationInteractor(registrationRepository, userInteractor, notificationManager, detectAppInteractor);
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
