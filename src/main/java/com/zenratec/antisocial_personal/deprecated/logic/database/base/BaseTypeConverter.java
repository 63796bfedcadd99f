/*
 * Converts lists and single objects to JSON text and back through one shared Gson instance. The
 * to-string methods return an empty string for missing input, and the from-string methods return
 * null for null or empty text.
 */
package com.zenratec.antisocial_personal.deprecated.logic.database.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseTypeConverter {

    /**
     * Built once in the static block and shared by every converter method and by subclasses.
     */
    protected static Gson gson;
    
    static {
        gson = new GsonBuilder().create();
    }
    
    public static <T> String fromListOfObjects(List<T> objects) {
        // A null list and an empty list both become "", which toListOfObjects reads back as null,
        // so an empty list does not come back as empty.
        if (objects == null || objects.isEmpty()) return "";

        Type type = new TypeToken<ArrayList<T>>() {}.getType();
        return gson.toJson(objects, type);
    }

    public static <T> List<T> toListOfObjects(String string, Class<T[]> tClass) {
        if (TextUtils.isEmpty(string)) return null;

        // Arrays.asList returns a fixed-size list backed by the parsed array, so add and remove on
        // the result throw.
        return Arrays.asList(gson.fromJson(string, tClass));
    }

    public static <T> String fromSingleObject(T object, Class<T> tClass) {
        if (object == null) return "";

        return gson.toJson(object, tClass);
    }

    public static <T> T toSingleObject(String string, Class<T> tClass) {
        if (TextUtils.isEmpty(string)) return null;

        return gson.fromJson(string, tClass);
    }

}
