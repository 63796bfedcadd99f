package com.zenratec.antisocial_personal.extensions

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a property from its owner (a fragment's arguments) on first access and keeps the value.
 */
class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) : ReadOnlyProperty<R, T> {

    private object EMPTY

    private var value: Any? = EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T {
        if (value === EMPTY) {
            value = initializer(thisRef)
        }
        return value as T
    }
}
