/*
 * Carries the texts, type and optional permission type of a custom alert dialog through a Parcel.
 * writeToParcel writes four strings, the dialog type's enum name and the permission type, and
 * Creator reads them back in that same order, so the two must change together.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

import com.zenratec.antisocial_personal.ui.global.dialogs.CustomAlertDialogType

data class CustomAlertDialogParameters(
        val title: String,
        val description: String,
        val submitButton: String,
        val cancelButton: String,
        val typeCustom: CustomAlertDialogType,
        val permissionType: PermissionType? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(submitButton)
        dest.writeString(cancelButton)
        // The enum travels as its name and is rebuilt with valueOf, so that name must still exist
        // when the parcel is read.
        dest.writeString(typeCustom.name)
        dest.writeParcelable(permissionType, flags)
    }

    class Creator : Parcelable.Creator<CustomAlertDialogParameters> {
        override fun createFromParcel(source: Parcel): CustomAlertDialogParameters {
            return CustomAlertDialogParameters(
                    title = source.readString()!!,
                    description = source.readString()!!,
                    submitButton = source.readString()!!,
                    cancelButton = source.readString()!!,
                    typeCustom = CustomAlertDialogType.valueOf(source.readString()!!),
                    permissionType = source.readParcelable(CustomAlertDialogParameters::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CustomAlertDialogParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
