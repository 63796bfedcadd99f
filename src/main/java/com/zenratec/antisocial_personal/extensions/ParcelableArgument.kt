package com.zenratec.antisocial_personal.extensions

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Reads a Parcelable argument of a fragment on each access; a missing one throws.
 */
fun <T : Parcelable> parcelableArgument(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { thisRef, _ ->
        thisRef.arguments?.getParcelable<T>(key) ?: throw NullPointerException("You must provide $key as parameter")
    }
