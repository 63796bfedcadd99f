/*
 * Describes an app by name, package, optional icon, block-update time, spent time and blocked
 * flag. It is parsed from JSON by Gson, parcelled between components, and convertible into a
 * DBUpdateApp. CREATOR reads the values back in the order writeToParcel writes them.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable
import com.zenratec.antisocial_personal.entities.db.DBUpdateApp
import com.google.gson.annotations.SerializedName

data class App(
        @SerializedName("name")
        val appName: String,
        @SerializedName("package")
        val packageName: String,
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("block_updated_at")
        val blockUpdate: Long,
        @SerializedName("time_spent")
        val spentTime: Long,
        @SerializedName("is_blocked")
        val blocked: Boolean
) : Parcelable {

    /**
     * CREATOR reads against this write order, and icon may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeString(icon)
        parcel.writeLong(blockUpdate)
        parcel.writeLong(spentTime)
        // blocked is stored as 1 or 0, and on read any nonzero value counts as true.
        parcel.writeInt(if (blocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All six fields are passed by position, so their order must match the DBUpdateApp
     * constructor's parameters.
     */
    fun toDBUpdateApp(): DBUpdateApp {
        return DBUpdateApp(appName, packageName, icon, blockUpdate, spentTime, blocked)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<App> = object : Parcelable.Creator<App> {
            override fun createFromParcel(parcel: Parcel): App {
                // The !! on appName and packageName makes a null string there throw, while a null
                // icon is kept as null.
                return App(
                        appName = parcel.readString()!!,
                        packageName = parcel.readString()!!,
                        icon = parcel.readString(),
                        blockUpdate = parcel.readLong(),
                        spentTime = parcel.readLong(),
                        blocked = parcel.readInt() != 0
                )
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<App?> {
                return arrayOfNulls(size)
            }
        }
    }
}
