package com.zenratec.antisocial_personal.model.system;

import ru.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the service from "service scope"; its NavigatorHolder is the one ServiceModule binds.
 */
public final class DetectAppService__MemberInjector implements MemberInjector<DetectAppService> {
  @Override public void inject(DetectAppService target, Scope scope) {
    target.notificationManager = scope.getInstance(NotificationManager.class);
    target.resourceManager = scope.getInstance(ResourceManager.class);
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
