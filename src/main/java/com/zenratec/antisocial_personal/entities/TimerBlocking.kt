/*
 * Carries an optional time_left value from Gson and across a Parcel, written as a flag int
 * followed by the long only when present.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimerBlocking(
    @SerializedName("time_left") private val _timeLeft: Long? = null
) : BlockingObject() {

    /**
     * Throws NullPointerException when time_left was absent or parceled as null.
     */
    val timeLeft get() = _timeLeft!!

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (_timeLeft != null) {
            dest.writeInt(1)
            dest.writeLong(_timeLeft)
        } else dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerBlocking> = object : Parcelable.Creator<TimerBlocking> {
            override fun createFromParcel(source: Parcel) =
                TimerBlocking(_timeLeft = if (source.readInt() != 0) source.readLong() else null)
            override fun newArray(size: Int) = arrayOfNulls<TimerBlocking>(size)
        }
    }
}
