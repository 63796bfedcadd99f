/*
 * A field-less BlockingObject that crosses Parcel boundaries as one int marker: writeToParcel
 * writes 1, and the Creator builds a fresh instance whenever it reads a nonzero value.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

class DisableBlocking : BlockingObject() {

    class Creator : Parcelable.Creator<DisableBlocking> {

        override fun createFromParcel(source: Parcel): DisableBlocking? {
            // A zero marker gives null instead of an instance.
            return if (source.readInt() != 0) {
                DisableBlocking()
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<DisableBlocking?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisableBlocking> = Creator()
    }
}
