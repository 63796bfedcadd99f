/*
 * Toothpick calls inject with a receiver that is already built and a scope, and takes the
 * receiver's three fields from that scope one after another.
 */
package com.zenratec.antisocial_personal.model.data.receivers.alarm;

import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider;
import com.zenratec.antisocial_personal.model.system.NotificationManager;
import com.zenratec.antisocial_personal.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the alarm receiver from the scope passed in ("app scope").
 */
public final class DateChangeAlarmReceiver__MemberInjector implements MemberInjector<DateChangeAlarmReceiver> {
  /**
   * Each call sets all three fields again, so a second inject replaces the earlier instances with
   * whatever the scope returns now.
   */
  @Override public void inject(DateChangeAlarmReceiver target, Scope scope) {
    target.changeTimeProvider = scope.getInstance(ChangeTimeProvider.class);
    target.resourceManager = scope.getInstance(ResourceManager.class);
    target.notificationManager = scope.getInstance(NotificationManager.class);
  }
}
