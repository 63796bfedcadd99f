/*
 * Resolves Prefs, ResourceManager and DeviceDetails by type from the given scope and passes them
 * to a new OkHttpClientProvider. getTargetScope returns the scope it is handed, so Toothpick's
 * lookups start there and climb to parent scopes. All annotation flags are false, so this factory
 * caches nothing and each call builds a new provider.
 */
package com.zenratec.antisocial_personal.toothpick.provider;

import com.zenratec.antisocial_personal.entities.DeviceDetails;
import com.zenratec.antisocial_personal.model.data.storage.Prefs;
import com.zenratec.antisocial_personal.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override public OkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    DeviceDetails deviceDetails = targetScope.getInstance(DeviceDetails.class);
    // The arguments keep the constructor's order: prefs, then resource manager, then device
    // details.
    return new OkHttpClientProvider(prefs, resourceManager, deviceDetails);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
