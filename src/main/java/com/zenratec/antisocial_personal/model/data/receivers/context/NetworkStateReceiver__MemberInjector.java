package com.zenratec.antisocial_personal.model.data.receivers.context;

import com.zenratec.antisocial_personal.model.data.NetworkStateProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the receiver from the scope passed in ("app scope").
 */
public final class NetworkStateReceiver__MemberInjector implements MemberInjector<NetworkStateReceiver> {
  @Override public void inject(NetworkStateReceiver target, Scope scope) {
    target.networkStateProvider = scope.getInstance(NetworkStateProvider.class);
  }
}
