package com.zenratec.antisocial_personal.deprecated.ui.activity;

import g.e_2;
import g.f_2;

public final class AntiSocialActivity$$MemberInjector implements e_2<AntiSocialActivity> {
  @Override
  public void inject(AntiSocialActivity target, f_2 scope) {
    // navigatorHolder comes from the scope that onCreate passes in.
    target.navigatorHolder = scope.getInstance(e.a.a.e_2.class);
  }
}
