/*
 * Sets the activity's navigatorHolder field to the NavigatorHolder that the given Toothpick scope
 * provides.
 */
package com.zenratec.antisocial_personal.deprecated.ui.activity;

import ru.terrakok.cicerone.NavigatorHolder;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AntiSocialActivity__MemberInjector implements MemberInjector<AntiSocialActivity> {
  @Override
  public void inject(AntiSocialActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
