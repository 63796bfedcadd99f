/*
 * Pairs a status string with an image URL, read by Gson from status and image_url, and passes both
 * through a Parcel in that order.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Share(
    @SerializedName("status") val status: String,
    @SerializedName("image_url") val imageUrl: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
            // Reads in the order writeToParcel writes; the !! throws if either string was parceled
            // as null.
            override fun createFromParcel(source: Parcel) = Share(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Share>(size)
        }
    }
}
