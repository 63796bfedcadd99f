/*
 * A time row made of display text, its period text and an active flag, parcelled as two strings
 * and then an int.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.os.Parcel
import android.os.Parcelable

data class SchedulerItemTime(
    val time: String,
    val timePeriod: String,
    val active: Boolean
) : SchedulerItem() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        dest.writeString(timePeriod)
        dest.writeInt(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SchedulerItemTime> {
        /**
         * Reads time, then timePeriod, then active, in writeToParcel's order. Both strings are
         * asserted non-null because the constructor accepts only non-null values.
         */
        override fun createFromParcel(source: Parcel) = SchedulerItemTime(
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SchedulerItemTime>(size)
    }

}
