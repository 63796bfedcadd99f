package com.zenratec.antisocial_personal.model.data.receivers.context;

import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the receiver from the scope passed in ("app scope").
 */
public final class DateChangeReceiver__MemberInjector implements MemberInjector<DateChangeReceiver> {
  @Override public void inject(DateChangeReceiver target, Scope scope) {
    target.changeTimeProvider = scope.getInstance(ChangeTimeProvider.class);
  }
}
