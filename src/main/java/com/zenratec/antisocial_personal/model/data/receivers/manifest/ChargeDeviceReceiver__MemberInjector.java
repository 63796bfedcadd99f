/*
 * Toothpick passes in a built receiver and a scope. inject resolves DetectAppInteractor and then
 * RegistrationInteractor from that scope and assigns them to the receiver's fields, so a repeat
 * call replaces the earlier values.
 */
package com.zenratec.antisocial_personal.model.data.receivers.manifest;

import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor;
import com.zenratec.antisocial_personal.model.interactor.registration.RegistrationInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills the receiver from the scope passed in ("server scope").
 */
public final class ChargeDeviceReceiver__MemberInjector implements MemberInjector<ChargeDeviceReceiver> {
  @Override public void inject(ChargeDeviceReceiver target, Scope scope) {
    target.detectAppInteractor = scope.getInstance(DetectAppInteractor.class);
    target.registrationInteractor = scope.getInstance(RegistrationInteractor.class);
  }
}
