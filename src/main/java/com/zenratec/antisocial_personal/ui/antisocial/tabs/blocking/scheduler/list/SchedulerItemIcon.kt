/*
 * Holds an icon row's selected and active flags and parcels them as two ints, each 1 or 0.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.os.Parcel
import android.os.Parcelable

data class SchedulerItemIcon(
    val selected: Boolean,
    val active: Boolean
) : SchedulerItem() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SchedulerItemIcon> {
        /**
         * selected is read before active, matching writeToParcel. Both are plain ints, so swapping
         * the order would silently swap the flags.
         */
        override fun createFromParcel(source: Parcel) = SchedulerItemIcon(
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SchedulerItemIcon>(size)
    }

}
