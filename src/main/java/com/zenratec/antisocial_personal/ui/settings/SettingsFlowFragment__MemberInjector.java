/*
 * Sets SettingsFlowFragment's router from the scope passed to inject, so that field cannot be
 * private.
 */
package com.zenratec.antisocial_personal.ui.settings;

import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFlowFragment__MemberInjector implements MemberInjector<SettingsFlowFragment> {
  @Override public void inject(SettingsFlowFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
  }
}
