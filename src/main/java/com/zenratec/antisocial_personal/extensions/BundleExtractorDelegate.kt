package com.zenratec.antisocial_personal.extensions

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property read once, on first access, from its owner (e.g. a fragment's arguments) by the
 * given initializer, and kept afterwards.
 */
class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) : ReadOnlyProperty<R, T> {

    private object Uninitialized

    private var value: Any? = Uninitialized

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value === Uninitialized) {
            value = initializer(thisRef)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}

/**
 * A Parcelable fragment argument stored under key.
 */
fun <T : Parcelable> parcelableArgument(key: String) = BundleExtractorDelegate { thisRef: Fragment ->
    thisRef.arguments?.getParcelable<T>(key) ?: throw IllegalStateException("Argument $key is missing")
}
