/*
 * Builds a ReportPresenter for Toothpick from the scope it is given, which getTargetScope returns
 * unchanged. The presenter is neither scoped nor a singleton, since every annotation check returns
 * false.
 */
package com.zenratec.antisocial_personal.presentation.settings.dialogs;

import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.model.system.ResourceManager;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ReportPresenter__Factory implements Factory<ReportPresenter> {
  @Override public ReportPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // This constructor takes ResourceManager before UserInteractor, the reverse of
    // GroupCodePresenter's. The resolved values must stay in ReportPresenter's parameter order, or
    // they will be passed to the wrong parameters.
    ReportPresenter target = new ReportPresenter(resourceManager, userInteractor, errorHandler);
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
