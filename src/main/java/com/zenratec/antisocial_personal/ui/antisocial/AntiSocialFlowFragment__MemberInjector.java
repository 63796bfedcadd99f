package com.zenratec.antisocial_personal.ui.antisocial;

import ru.terrakok.cicerone.Router;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Sets the @Inject router of AntiSocialFlowFragment from the scope it is handed.
 */
public final class AntiSocialFlowFragment__MemberInjector implements MemberInjector<AntiSocialFlowFragment> {
  @Override public void inject(AntiSocialFlowFragment target, Scope scope) {
    target.router = scope.getInstance(Router.class);
  }
}
