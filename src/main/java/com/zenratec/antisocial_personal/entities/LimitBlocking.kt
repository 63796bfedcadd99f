/*
 * Holds a limit and a used amount, filled by Gson from JSON keys or rebuilt from a Parcel. Both
 * backing values may be null, so writeToParcel and Creator must keep the same flag-then-long
 * order, limit first.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LimitBlocking(
    @SerializedName("limit")
    private val _limit: Long? = null,

    @SerializedName("used")
    private val _used: Long? = null
): BlockingObject() {

    /**
     * Throws NullPointerException when no limit was supplied, so read it only after the JSON or
     * parcel provided one.
     */
    val limit: Long
        get() = _limit!!

    val used: Long
        get() = _used!!

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 1 and then the long for a present value, or only 0 for null. For example, limit 60
     * with used null gives 1, 60, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (_limit != null) {
            parcel.writeInt(1)
            parcel.writeLong(_limit)
        } else {
            parcel.writeInt(0)
        }

        if (_used != null) {
            parcel.writeInt(1)
            parcel.writeLong(_used)
        } else {
            parcel.writeInt(0)
        }
    }

    // Each value is preceded by a presence flag, matching writeToParcel
    class Creator : Parcelable.Creator<LimitBlocking> {
        override fun createFromParcel(parcel: Parcel): LimitBlocking {
            return LimitBlocking(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<LimitBlocking?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LimitBlocking> = Creator()
    }
}
