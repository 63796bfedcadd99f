/*
 * A singleton BlockingObject that parcels as the int 1. Its Creator returns this same object for
 * any nonzero marker and null for zero, so no second instance is ever created.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

object EmptyBlockingObject : BlockingObject() {

    class Creator : Parcelable.Creator<EmptyBlockingObject> {

        override fun createFromParcel(source: Parcel): EmptyBlockingObject? {
            return if (source.readInt() != 0) {
                EmptyBlockingObject
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<EmptyBlockingObject?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This object prints as an empty string, so any text built from it shows nothing.
     */
    override fun toString() = ""

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyBlockingObject> = Creator()
}
