/*
 * Builds a BroadcastReceiverManager from a Context, a ResourceManager and six receivers, all
 * resolved from one scope: five from the receivers.context package and ChargeDeviceReceiver from
 * receivers.manifest. The scope parameter is replaced by getTargetScope's result before any
 * lookup, and since that method returns its argument, every lookup uses the caller's scope. The
 * locals p0 to p7 follow the constructor's positional order.
 */
package com.zenratec.antisocial_personal.model.system;

import android.content.Context;
import com.zenratec.antisocial_personal.model.data.receivers.context.AppsChangeReceiver;
import com.zenratec.antisocial_personal.model.data.receivers.context.DateChangeReceiver;
import com.zenratec.antisocial_personal.model.data.receivers.context.NetworkStateReceiver;
import com.zenratec.antisocial_personal.model.data.receivers.context.ScreenStateReceiver;
import com.zenratec.antisocial_personal.model.data.receivers.context.SystemActionReceiver;
import com.zenratec.antisocial_personal.model.data.receivers.manifest.ChargeDeviceReceiver;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new manager per request from the receivers of the requesting scope ("service scope").
 */
public final class BroadcastReceiverManager__Factory implements Factory<BroadcastReceiverManager> {
  @Override public BroadcastReceiverManager createInstance(Scope scope) {
    // Reassigning the parameter keeps every later lookup on the target scope, so a different
    // getTargetScope result would move all eight lookups together.
    scope = getTargetScope(scope);
    Context p0 = scope.getInstance(Context.class);
    ResourceManager p1 = scope.getInstance(ResourceManager.class);
    DateChangeReceiver p2 = scope.getInstance(DateChangeReceiver.class);
    ScreenStateReceiver p3 = scope.getInstance(ScreenStateReceiver.class);
    AppsChangeReceiver p4 = scope.getInstance(AppsChangeReceiver.class);
    NetworkStateReceiver p5 = scope.getInstance(NetworkStateReceiver.class);
    SystemActionReceiver p6 = scope.getInstance(SystemActionReceiver.class);
    ChargeDeviceReceiver p7 = scope.getInstance(ChargeDeviceReceiver.class);
    // The eight arguments have distinct types, so reordering the constructor makes this call fail
    // to compile instead of putting a receiver in the wrong slot.
    BroadcastReceiverManager target = new BroadcastReceiverManager(p0, p1, p2, p3, p4, p5, p6, p7);
    return target;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
