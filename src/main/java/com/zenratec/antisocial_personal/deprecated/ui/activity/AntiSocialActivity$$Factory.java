package com.zenratec.antisocial_personal.deprecated.ui.activity;

import g.a_2;
import g.e_2;
import g.f_2;

public final class AntiSocialActivity$$Factory implements a_2<AntiSocialActivity> {
  private e_2<AntiSocialActivity> memberInjector = new AntiSocialActivity$$MemberInjector();

  @Override
  public AntiSocialActivity createInstance(f_2 scope) {
    f_2 targetScope = getTargetScope(scope);
    AntiSocialActivity instance = new AntiSocialActivity();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override
  public f_2 getTargetScope(f_2 scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
