package com.zenratec.antisocial_personal.ui.global.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.a.h;
import android.support.v4.a.i;
import android.view.View;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

import java.io.File;

/**
 * The Glide library entry point for this app; every method forwards to the Glide singleton.
 */
@SuppressWarnings("deprecation")
public final class GlideApp {

    private GlideApp() {
        // Utility class.
    }

    public static File getPhotoCacheDir(Context context) {
        return e_2.getPhotoCacheDir(context);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return e_2.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Returns the same object the forwarded call returns; this class holds no state of its own.
     */
    public static e_2 get(Context context) {
        return e_2.get(context);
    }

    /**
     * @param glide The Glide singleton
     * @deprecated Use {@link #init(android.content.Context, f_2)} instead with the
     * application context.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(e_2 glide) {
        e_2.init(glide);
    }

    /**
     * @param context The application context
     * @param builder The options to apply during the first and only initialization of Glide
     */
    @SuppressLint("VisibleForTests")
    public static void init(Context context, f_2 builder) {
        e_2.init(context, builder);
    }

    /**
     * The lint suppression silences the warning about calling a member meant for tests from app
     * code.
     */
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        e_2.tearDown();
    }

    /**
     * Each with overload casts the returned object to GlideRequests; a result of any other type
     * throws ClassCastException here.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) e_2.A(context);
    }

    public static GlideRequests with(Activity activity) {
        return (GlideRequests) e_2.j(activity);
    }

    public static GlideRequests with(i activity) {
        return (GlideRequests) e_2.a(activity);
    }

    public static GlideRequests with(h fragment) {
        return (GlideRequests) e_2.y(fragment);
    }

    /**
     * @deprecated Use the support Fragment overload instead.
     */
    @Deprecated
    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) e_2.a(fragment);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) e_2.bs(view);
    }
}
