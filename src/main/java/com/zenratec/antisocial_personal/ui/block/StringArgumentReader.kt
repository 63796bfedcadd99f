package com.zenratec.antisocial_personal.ui.block

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Reads a String argument of a fragment, falling back to the default value.
 */
internal class StringArgumentReader(
        private val bundle: Bundle?,
        private val key: String,
        private val defaultValue: Any?)
    : (Fragment) -> String? {

    /**
     * A supplied bundle takes precedence over the fragment's arguments. An absent key falls back
     * to defaultValue, a null result stays null, and any non-String value throws
     * ClassCastException.
     */
    override fun invoke(thisRef: Fragment): String? {
        return ((bundle ?: thisRef.arguments)?.get(key) ?: defaultValue)
                ?.let { it as? String ?: throw ClassCastException("Property $key has different class type") }
    }

}
