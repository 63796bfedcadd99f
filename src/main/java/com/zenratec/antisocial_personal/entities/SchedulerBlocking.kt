/*
 * Holds one optional list of integers per weekday, filled by Gson from the JSON keys monday
 * through sunday, and carries them across a Parcel. writeToParcel and CREATOR.createFromParcel
 * share one layout, so the day order must stay identical in both. For each day the layout is a
 * flag int, then, when the flag is nonzero, a count followed by that many ints.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each day defaults to null, so a day absent from the JSON, or parceled with flag 0, stays null
 * rather than becoming an empty list.
 */
class SchedulerBlocking(
    @SerializedName("monday") private val _monday: List<Int>? = null,
    @SerializedName("tuesday") private val _tuesday: List<Int>? = null,
    @SerializedName("wednesday") private val _wednesday: List<Int>? = null,
    @SerializedName("thursday") private val _thursday: List<Int>? = null,
    @SerializedName("friday") private val _friday: List<Int>? = null,
    @SerializedName("saturday") private val _saturday: List<Int>? = null,
    @SerializedName("sunday") private val _sunday: List<Int>? = null
) : BlockingObject() {

    /**
     * Like every other day getter, this throws NullPointerException when that day's list is null,
     * so callers must know the day was present.
     */
    val monday get() = _monday!!

    val tuesday get() = _tuesday!!

    val wednesday get() = _wednesday!!

    val thursday get() = _thursday!!

    val friday get() = _friday!!

    val saturday get() = _saturday!!

    val sunday get() = _sunday!!

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: monday = [3, 7] writes 1, 2, 3, 7; a null monday writes just 0; an empty list
        // writes 1, 0.
        if (_monday != null) {
            dest.writeInt(1)
            dest.writeInt(_monday.size)
            _monday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
        if (_tuesday != null) {
            dest.writeInt(1)
            dest.writeInt(_tuesday.size)
            _tuesday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
        if (_wednesday != null) {
            dest.writeInt(1)
            dest.writeInt(_wednesday.size)
            _wednesday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
        if (_thursday != null) {
            dest.writeInt(1)
            dest.writeInt(_thursday.size)
            _thursday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
        if (_friday != null) {
            dest.writeInt(1)
            dest.writeInt(_friday.size)
            _friday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
        if (_saturday != null) {
            dest.writeInt(1)
            dest.writeInt(_saturday.size)
            _saturday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
        if (_sunday != null) {
            dest.writeInt(1)
            dest.writeInt(_sunday.size)
            _sunday.forEach(dest::writeInt)
        }
        else dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulerBlocking> = object : Parcelable.Creator<SchedulerBlocking> {

            override fun createFromParcel(source: Parcel): SchedulerBlocking {
                // Reads the flag first; on nonzero it reads a count n, then n ints through the
                // range 1..n, which is empty for n = 0 and so yields an empty list rather than
                // null.
                val monday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                val tuesday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                val wednesday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                val thursday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                val friday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                val saturday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                val sunday = with(source) { if (readInt() != 0) (1..readInt()).map { readInt() } else null }
                return SchedulerBlocking(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
            }

            // Required by Parcelable.Creator for building arrays; every slot starts null.
            override fun newArray(size: Int) = arrayOfNulls<SchedulerBlocking>(size)
        }
    }
}
