package com.zenratec.antisocial_personal.model.data.receivers.manifest;

import com.zenratec.antisocial_personal.model.data.ChangeTimeZoneProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the receiver from the scope passed in ("app scope").
 */
public final class TimeZoneChangedReceiver__MemberInjector implements MemberInjector<TimeZoneChangedReceiver> {
  @Override public void inject(TimeZoneChangedReceiver target, Scope scope) {
    target.timeZoneProvider = scope.getInstance(ChangeTimeZoneProvider.class);
  }
}
