package com.zenratec.antisocial_personal.deprecated.util;

import android.util.Log;

/**
 * Log calls of the deprecated screens. Written from its callers.
 */
public class Lg {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
