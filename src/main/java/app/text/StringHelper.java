/*
 * Turns values into text and wraps values in small Android and RxJava containers. One group joins
 * a String prefix with ints, longs, chars or objects through Java string conversion, so a null or
 * non-String value becomes its toString text. Another group appends to a StringBuilder the caller
 * passes in, changing that builder and returning all of its content, not just the new part. The Rx
 * helpers move a Completable or Single onto the provider's ui() scheduler, and no state is kept
 * between calls.
 */
package app.text;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenratec.antisocial_personal.model.system.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.Objects;

import moxy.MvpDelegate;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for building strings and bundles and for moving Rx streams onto the UI scheduler.
 */
public class StringHelper
{
    /**
     * Capacity only sizes the initial buffer, so "id" and 7 give "id7" whatever the capacity; a
     * negative capacity throws NegativeArraySizeException.
     */
    public static String buildWithCapacity(int capacity, String firstPart, int tail)
    {
        return new StringBuilder(capacity).append(firstPart).append(tail).toString();
    }

    public static String buildWithCapacityThree(int capacity, String firstPart, String secondPart, String thirdPart)
    {
        return new StringBuilder(capacity).append(firstPart).append(secondPart).append(thirdPart).toString();
    }

    /**
     * After any existing content, appends a space, the view's own text, its adapter, its layout
     * manager and its context; an unset adapter or layout manager prints as "null".
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder)
    {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static String appendClassName(Class clazz, StringBuilder builder, String firstLabelPart, String secondLabelPart)
    {
        builder.append(clazz.getName());
        builder.append(firstLabelPart);
        builder.append(secondLabelPart);
        return builder.toString();
    }

    /**
     * The simple name is written twice, once before each label: class Foo with labels "A" and "B"
     * adds "FooAFooB".
     */
    public static String appendSimpleClassName(Class clazz, StringBuilder builder, String firstLabelPart, String secondLabelPart)
    {
        builder.append(clazz.getSimpleName());
        builder.append(firstLabelPart);
        builder.append(clazz.getSimpleName());
        builder.append(secondLabelPart);
        return builder.toString();
    }

    /**
     * Subtraction happens before scaling: value 5, subtract 1, multiply 2, add 3 gives (5 - 1) * 2
     * + 3 = 11.
     */
    public static float scaleAndOffset(float value, float subtract, float multiply, float add)
    {
        return ((value - subtract) * multiply) + add;
    }

    public static int lengthPlus(String text, int other)
    {
        // String.valueOf turns a null text into "null", so null still counts 4 characters; "abc"
        // with 2 gives 5.
        return String.valueOf(text).length() + other;
    }

    /**
     * The char is added as a character, not as its numeric code, because the left side is a
     * String: "a" and 'b' give "ab".
     */
    public static String concatChar(String prefix, char other)
    {
        return prefix + other;
    }

    public static String concatInt(String prefix, int other)
    {
        return prefix + other;
    }

    public static String concatIntString(String prefix, int other, String suffix)
    {
        return prefix + other + suffix;
    }

    public static String concatIntStringInt(String prefix, int first, String middle, int second)
    {
        // Because prefix is a String, the ints are appended as text, never summed: "a", 1, "b", 2
        // gives "a1b2".
        return prefix + first + middle + second;
    }

    public static String concatLong(String prefix, long other)
    {
        return prefix + other;
    }

    public static String concatUri(String prefix, Uri other)
    {
        return prefix + other;
    }

    public static String concatFragment(String prefix, Fragment fragment, String requestKey)
    {
        return prefix + fragment + requestKey;
    }

    public static String concatStrings(String prefix, String other)
    {
        return prefix + other;
    }

    public static String concatThreeStrings(String prefix, String middle, String suffix)
    {
        return prefix + middle + suffix;
    }

    public static String concatType(String prefix, Type other)
    {
        return prefix + other;
    }

    /**
     * Returns a new Bundle whose only entry is value stored as a String under key.
     */
    public static Bundle createStringBundle(String key, String value)
    {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concatObject(String prefix, Object value)
    {
        return prefix + value;
    }

    public static String appendIntAndString(StringBuilder builder, int count, String suffix)
    {
        builder.append(count);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second)
    {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * getClass is called on obj, so a null obj throws NullPointerException; the fully qualified
     * name is used, such as "java.lang.String".
     */
    public static String appendClassNameOf(Object obj, StringBuilder builder)
    {
        builder.append(obj.getClass().getName());
        return builder.toString();
    }

    /**
     * Adds the parser's own text for its current input position, then the suffix.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix)
    {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String start)
    {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilderWithInt(String prefix, int middle, String suffix)
    {
        return new StringBuilder().append(prefix).append(middle).append(suffix);
    }

    public static StringBuilder newStringBuilderPair(String start, String end)
    {
        return new StringBuilder().append(start).append(end);
    }

    public static StringBuilder newStringBuilderWithObject(String prefix, Object middle, String suffix)
    {
        return new StringBuilder().append(prefix).append(middle).append(suffix);
    }

    /**
     * Only the delegate is checked: a null delegate throws NullPointerException carrying message,
     * and otherwise the caller gets a new empty builder with no link to the delegate.
     */
    public static StringBuilder requireDelegateBuilder(MvpDelegate delegate, String message)
    {
        Objects.requireNonNull(delegate, message);
        return new StringBuilder();
    }

    public static Completable observeUiCompletable(SchedulerProvider provider, Completable source, String message)
    {
        // The object returned by observeOn, not source itself, is what gets checked and returned.
        Completable result = source.observeOn(provider.ui());
        // A null result throws NullPointerException with the given message; otherwise the
        // rescheduled Completable is returned, and nothing runs until someone subscribes to it.
        Objects.requireNonNull(result, message);
        return result;
    }

    public static void logFragment(StringBuilder stringBuilder, Fragment fragment, String tag)
    {
        // The fragment goes after whatever the builder already holds.
        stringBuilder.append(fragment);
        // Logs the builder's full content at debug level under tag; the builder still holds the
        // appended fragment afterwards.
        Log.d(tag, stringBuilder.toString());
    }

    public static Single observeUiSingle(SchedulerProvider provider, Single source, String message)
    {
        // Works like observeUiCompletable but on a raw Single, so the compiler does not check the
        // emitted item type.
        Single result = source.observeOn(provider.ui());
        Objects.requireNonNull(result, message);
        return result;
    }
}
