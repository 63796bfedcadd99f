/*
 * BlockingObject with no data whose parcel form is the single int 1; its Creator builds a fresh
 * instance for any nonzero int and returns null for zero.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

class NoneBlocking : BlockingObject() {
    class Creator : Parcelable.Creator<NoneBlocking> {
        override fun createFromParcel(parcel: Parcel): NoneBlocking? {
            return parcel.readInt().takeIf { it != 0 }?.let {
                NoneBlocking()
            }
        }

        override fun newArray(size: Int): Array<NoneBlocking?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }
}
