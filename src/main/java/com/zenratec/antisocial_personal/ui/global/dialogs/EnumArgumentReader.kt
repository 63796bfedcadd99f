/*
 * Reads an AuthenticationDialogType, stored as its ordinal int, from a given bundle or else from
 * the fragment's arguments, falling back to a default value.
 */
package com.zenratec.antisocial_personal.ui.global.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment

class EnumArgumentReader(
        private val bundle: Bundle?,
        private val key: String,
        private val defaultValue: AuthenticationDialogType?
) : Function1<Fragment, AuthenticationDialogType> {

    override operator fun invoke(fragment: Fragment): AuthenticationDialogType {

        // An explicitly passed bundle wins; fragment.arguments is consulted only when none was
        // given.
        val bundle = this.bundle ?: fragment.arguments
        val extractedValue = if (bundle != null) {
            if (bundle.containsKey(key)) {
                // The int indexes values(), so 2 yields UPDATE_PIN; an out-of-range int throws,
                // and reordering the enum changes what stored ints mean.
                AuthenticationDialogType.values()[bundle.getInt(key)]
            } else {
                defaultValue
            }
        } else {
            defaultValue
        }

        // With no bundle or no key and a null default, the read throws instead of returning null.
        return extractedValue ?: throw NullPointerException("You must provide $key as parameter")
    }
}
