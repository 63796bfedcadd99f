/*
 * A day label with an active flag, parcelled as a string and then an int.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.os.Parcel
import android.os.Parcelable

data class SchedulerItemDay(
    val day: String,
    val active: Boolean
) : SchedulerItem() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(day)
        // The Boolean is stored as 1 or 0, and on reading any non-zero value counts as true.
        dest.writeInt(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SchedulerItemDay> {
        /**
         * Fields are read in the order writeToParcel writes them. The day string is asserted
         * non-null.
         */
        override fun createFromParcel(source: Parcel) = SchedulerItemDay(
            source.readString()!!,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SchedulerItemDay>(size)
    }

}
