/*
 * Holds the account profile that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. The secondary constructor reads the fields in exactly the order that
 * writeToParcel writes them, so any field that is added, removed or reordered must be changed in
 * both places together.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("email") val email: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("is_default_name") val isDefaultName: Boolean,
    @SerializedName("is_email_verified") val isEmailVerified: Boolean,
    @SerializedName("user_role") val userRole: UserRole,
    @SerializedName("sex") val gender: Gender?,
    @SerializedName("country") val countryCode: String?,
    @SerializedName("language") val languageCode: String,
    @SerializedName("age") val ageGroup: Int?,
    @SerializedName("user_group") val userGroup: String?
) : Parcelable {

    /**
     * Booleans travel as ints, and any nonzero value reads as true. The role and language are
     * required, so a parcel lacking either string throws here rather than yielding null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        UserRole.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) Gender.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(username)
        parcel.writeInt(if (isDefaultName) 1 else 0)
        parcel.writeInt(if (isEmailVerified) 1 else 0)
        parcel.writeString(userRole.name)
        // Gender is nullable, so a 1 or 0 flag comes first, and with 0 no name follows; the reader
        // checks the same flag before calling valueOf.
        if (gender != null) {
            parcel.writeInt(1)
            parcel.writeString(gender.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(countryCode)
        parcel.writeString(languageCode)

        // Age uses the same flag scheme, so ageGroup 3 writes 1 then 3, while null writes only 0
        // and reads back as null.
        if (ageGroup != null) {
            parcel.writeInt(1)
            parcel.writeInt(ageGroup)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(userGroup)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this creator by the name CREATOR when it rebuilds User objects; newArray only
     * allocates an empty array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
