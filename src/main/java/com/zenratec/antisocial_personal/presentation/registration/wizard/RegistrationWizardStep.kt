/*
 * Registration steps in flow order. Each step is parcelled as its ordinal int, and CREATOR indexes
 * values() to read it back, so reordering the constants changes the meaning of saved data.
 */
package com.zenratec.antisocial_personal.presentation.registration.wizard

import android.os.Parcel
import android.os.Parcelable

enum class RegistrationWizardStep : Parcelable {
    NONE, GET_STARTED, USAGE_ACCESS, CHOOSE_GENDER, AGE_RANGE, HELP;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) = parcel.writeInt(ordinal)

    companion object CREATOR : Parcelable.Creator<RegistrationWizardStep> {
        override fun createFromParcel(parcel: Parcel) = values()[parcel.readInt()]

        override fun newArray(size: Int) = arrayOfNulls<RegistrationWizardStep>(size)

    }
}
