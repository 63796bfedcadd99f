/*
 * Reads a BlackListTabMode stored as its ordinal, taking it from the given bundle or else from the
 * fragment's arguments.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blacklist

import android.os.Bundle
import androidx.fragment.app.Fragment

class BlackListTabFragmentEnumArgument(
        private val bundle: Bundle?,
        private val key: String,
        private val defaultValue: BlackListTabMode?
) : Function1<Fragment, BlackListTabMode> {

    override fun invoke(thisRef: Fragment): BlackListTabMode {
        val source = bundle ?: thisRef.arguments
        val value: BlackListTabMode? =
                if (source?.containsKey(key) == true) BlackListTabMode.values()[source.getInt(key)]
                else null
        // A missing key falls back to defaultValue, and with neither present a
        // NullPointerException names the key.
        return value ?: defaultValue ?: throw NullPointerException("You must provide $key as parameter")
    }
}
