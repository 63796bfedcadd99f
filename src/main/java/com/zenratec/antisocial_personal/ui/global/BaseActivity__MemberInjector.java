package com.zenratec.antisocial_personal.ui.global;

import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Also serves the activities that extend BaseActivity without fields of their own
 * (ApplicationActivity): Toothpick walks up to the first class with an injector.
 */
public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {
  @Override public void inject(BaseActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
