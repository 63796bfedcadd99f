package com.zenratec.antisocial_personal.deprecated.logic.database.base;

import android.text.TextUtils;

import com.google.b.c.a_2;
import com.google.b.f_2;
import com.google.b.g_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts values to text for storage and back. Writers turn null, and empty lists, into "";
 * readers turn null or "" into null.
 */
public class BaseTypeConverter {

    /**
     * Built once in the static block and shared by every subclass and call.
     */
    protected static f_2 gson;
    
    static {
        gson = new g_2().vN();
    }
    
    /**
     * A null or empty list is written as "", not as JSON. It therefore reads back through
     * toListOfObjects as null, not as an empty list.
     */
    public static <T> String fromListOfObjects(List<T> objects) {
        if (objects == null || objects.isEmpty()) return "";

        Type type = new a_2<ArrayList<T>>() {}.getType();
        return gson.a(objects, type);
    }

    /**
     * tClass is the array type because the element type is erased at run time. The result is
     * fixed-size and backed by the parsed array, so add and remove throw.
     */
    public static <T> List<T> toListOfObjects(String string, Class<T[]> tClass) {
        if (TextUtils.isEmpty(string)) return null;

        return Arrays.asList(gson.a(string, tClass));
    }

    public static <T> String fromSingleObject(T object, Class<T> tClass) {
        if (object == null) return "";

        return gson.a(object, tClass);
    }

    /**
     * Pairs with fromSingleObject, which writes a null object as "".
     */
    public static <T> T toSingleObject(String string, Class<T> tClass) {
        if (TextUtils.isEmpty(string)) return null;

        return gson.a(string, tClass);
    }

}
