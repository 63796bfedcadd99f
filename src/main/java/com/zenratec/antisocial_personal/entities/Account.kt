/*
 * Carries an account's status, blocking date, type and object, PIN flags and user, read from JSON
 * by Gson and passed between Android components as a Parcelable. The parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Account(
        @SerializedName("status")
        val status: String,
        @SerializedName("blocking_date")
        val blockingDate: Long,
        @SerializedName("blocking_type")
        val blockingType: BlockingType?,
        @SerializedName("blocking_obj")
        val blockingObject: BlockingObject?,
        @SerializedName("need_set_pin")
        val needSetPin: Boolean,
        @SerializedName("has_pin")
        val hasPin: Boolean,
        @SerializedName("user")
        val user: User
) : Parcelable {

    /**
     * If either side's field order changes without the other, every later value is read from the
     * wrong position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt().takeIf { it != 0 }?.let { BlockingType.valueOf(parcel.readString()!!) },
            parcel.readParcelable(Account::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            User.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeLong(blockingDate)
        // For a present type this writes 1 and then the enum name. For null it writes only 0.
        parcel.writeInt(if (blockingType != null) 1 else 0)
        blockingType?.let {
            parcel.writeString(blockingType.name)
        }
        parcel.writeParcelable(blockingObject, flags)
        // The booleans go out as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (needSetPin) 1 else 0)
        parcel.writeInt(if (hasPin) 1 else 0)
        // The user is written inline with no null marker, matching the direct createFromParcel
        // call on read, so user must never be null.
        user.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                return Account(parcel)
            }

            override fun newArray(size: Int): Array<Account?> {
                return arrayOfNulls(size)
            }
        }
    }
}
