/*
 * Assembles a ServerApiProvider from three values: the OkHttpClient and the Gson that the scope
 * resolves by type, and the String bound under the ServerUrl qualifier. No scope or singleton flag
 * is set, so each call makes a new provider.
 */
package com.zenratec.antisocial_personal.toothpick.provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerApiProvider__Factory implements Factory<ServerApiProvider> {
  @Override public ServerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClient okHttpClient = targetScope.getInstance(OkHttpClient.class);
    Gson gson = targetScope.getInstance(Gson.class);
    // The server URL is a named String binding, so an unnamed String in the scope would not
    // satisfy this lookup.
    String serverUrl = targetScope.getInstance(String.class, "com.zenratec.antisocial_personal.toothpick.qualifier.ServerUrl");
    return new ServerApiProvider(okHttpClient, gson, serverUrl);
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
