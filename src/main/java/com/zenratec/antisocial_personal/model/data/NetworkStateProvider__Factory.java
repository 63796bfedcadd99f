/*
 * Toothpick factory for NetworkStateProvider, whose one dependency, a ResourceManager, comes from
 * the scope doing the injection. The flags all answer false, reporting no scope, singleton or
 * releasable annotation.
 */
package com.zenratec.antisocial_personal.model.data;

import com.zenratec.antisocial_personal.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class NetworkStateProvider__Factory implements Factory<NetworkStateProvider> {
  @Override public NetworkStateProvider createInstance(Scope scope) {
    // Looked up through getTargetScope, which is the caller's scope itself, so a ResourceManager
    // has to be available from that scope.
    ResourceManager manager = getTargetScope(scope).getInstance(ResourceManager.class);
    NetworkStateProvider target = new NetworkStateProvider(manager);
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
