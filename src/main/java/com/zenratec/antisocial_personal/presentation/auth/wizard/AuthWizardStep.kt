/*
 * Wizard steps in the order they appear, parcelled as their ordinal. createFromParcel and
 * AuthWizard.restoreState both index values() with a stored int, so reordering or inserting
 * constants changes what saved data means.
 */
package com.zenratec.antisocial_personal.presentation.auth.wizard

import android.os.Parcel
import android.os.Parcelable

enum class AuthWizardStep : Parcelable {
    NONE,
    GET_STARTED,
    USAGE_ACCESS,
    CHOOSE_GENDER,
    AGE_RANGE,
    HELP;

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthWizardStep> {
        override fun createFromParcel(source: Parcel): AuthWizardStep {
            return values()[source.readInt()]
        }

        override fun newArray(size: Int): Array<AuthWizardStep?> {
            return arrayOfNulls(size)
        }
    }
}
