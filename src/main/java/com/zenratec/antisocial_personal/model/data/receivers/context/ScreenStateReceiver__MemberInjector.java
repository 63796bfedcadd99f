/*
 * Toothpick passes in a built receiver and a scope. inject resolves ScreenUnlockProvider and then
 * ResourceManager from that scope and stores them in the receiver's fields, replacing any earlier
 * values.
 */
package com.zenratec.antisocial_personal.model.data.receivers.context;

import com.zenratec.antisocial_personal.model.data.ScreenUnlockProvider;
import com.zenratec.antisocial_personal.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the receiver from the scope passed in ("app scope").
 */
public final class ScreenStateReceiver__MemberInjector implements MemberInjector<ScreenStateReceiver> {
  @Override public void inject(ScreenStateReceiver target, Scope scope) {
    target.screenUnlockProvider = scope.getInstance(ScreenUnlockProvider.class);
    target.resourceManager = scope.getInstance(ResourceManager.class);
  }
}
