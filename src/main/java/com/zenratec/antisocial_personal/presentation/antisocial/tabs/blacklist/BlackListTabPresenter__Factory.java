/*
 * Builds a BlackListTabPresenter for Toothpick. Besides four services, it reads a BlackListTabMode
 * from the scope, so the presenter's mode is whatever that scope binds rather than a value fixed
 * in code. Every call returns a new presenter, and no flag requests caching.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blacklist;

import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;
import com.zenratec.antisocial_personal.model.interactor.blacklist.BlackListInteractor;
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor;
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler;
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist.BlackListTabMode;

import toothpick.Factory;
import toothpick.Scope;

public final class BlackListTabPresenter__Factory implements Factory<BlackListTabPresenter> {
  @Override public BlackListTabPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Two presenters built from the same scope receive the same mode binding. Different modes
    // therefore need different scopes, because getTargetScope passes the incoming scope through
    // unchanged.
    BlackListTabMode mode = targetScope.getInstance(BlackListTabMode.class);
    UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
    BlackListInteractor blackListInteractor = targetScope.getInstance(BlackListInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    NetworkStateProvider networkStateProvider = targetScope.getInstance(NetworkStateProvider.class);
    BlackListTabPresenter target = new BlackListTabPresenter(mode, userInteractor, blackListInteractor, errorHandler, networkStateProvider);
    return target;
  }

  /**
   * Returning the argument keeps the mode lookup in the tab's own scope instead of moving it to a
   * shared parent.
   */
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
