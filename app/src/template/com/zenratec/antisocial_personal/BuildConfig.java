package com.zenratec.antisocial_personal;

/** Build settings, filled in by Maven from the POM's properties. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zenratec.antisocial_personal";
    /** The server the app talks to (Maven property server.url). */
    public static final String SERVER_URL = "${server.url}";
}
