/*
 * Closed set of permission kinds that can travel in a Parcel. Each singleton writes only the int
 * 1, and its Creator hands back that same object for any nonzero int, so the kind itself is all
 * that is stored. CUSTOM_BLOCK is the one kind with data: it writes its Manufacturer by constant
 * name and reads it back through valueOf. The written data never records which kind it was, so it
 * must be read with the Creator of the same subtype.
 */
package com.zenratec.antisocial_personal.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a when over PermissionType must cover all seven subtypes or add an else branch.
 */
sealed class PermissionType : Parcelable {

    object USAGE_ACCESS : PermissionType() {

        class Creator : Parcelable.Creator<USAGE_ACCESS> {
            /**
             * Any nonzero int gives back the singleton, so the 1 written below reads back as
             * USAGE_ACCESS; a 0 yields null instead of an error.
             */
            override fun createFromParcel(parcel: Parcel): USAGE_ACCESS? {
                return parcel.readInt().takeIf { it != 0 }?.let {
                    USAGE_ACCESS
                }
            }

            override fun newArray(size: Int): Array<USAGE_ACCESS?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero declares that the written data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The object holds no state, so one marker int is its whole parcel form.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    /**
     * Same marker-int pattern as USAGE_ACCESS, with its own Creator.
     */
    object FINGERPRINT : PermissionType() {

        class Creator : Parcelable.Creator<FINGERPRINT> {
            override fun createFromParcel(parcel: Parcel): FINGERPRINT? {
                return parcel.readInt().takeIf { it != 0 }?.let {
                    FINGERPRINT
                }
            }

            override fun newArray(size: Int): Array<FINGERPRINT?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    object DRAW_OVERLAY : PermissionType() {

        class Creator : Parcelable.Creator<DRAW_OVERLAY> {
            override fun createFromParcel(parcel: Parcel): DRAW_OVERLAY? {
                return parcel.readInt().takeIf { it != 0 }?.let {
                    DRAW_OVERLAY
                }
            }

            override fun newArray(size: Int): Array<DRAW_OVERLAY?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    object AUTOSTART : PermissionType() {

        class Creator : Parcelable.Creator<AUTOSTART> {
            override fun createFromParcel(parcel: Parcel): AUTOSTART? {
                return parcel.readInt().takeIf { it != 0 }?.let {
                    AUTOSTART
                }
            }

            override fun newArray(size: Int): Array<AUTOSTART?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    /**
     * The only kind that carries data; as a data class, two instances with the same manufacturer
     * are equal, while the singleton kinds compare by identity.
     */
    data class CUSTOM_BLOCK(val manufacturer: Manufacturer) : PermissionType() {

        class Creator : Parcelable.Creator<CUSTOM_BLOCK> {
            override fun createFromParcel(parcel: Parcel): CUSTOM_BLOCK? {
                // Expects a Manufacturer constant name, e.g. "OPPO" gives CUSTOM_BLOCK(OPPO); a
                // null string throws on !!, and an unknown name makes valueOf throw
                // IllegalArgumentException, so renaming a constant breaks reading data written
                // under the old name.
                return CUSTOM_BLOCK(Manufacturer.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<CUSTOM_BLOCK?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The name is written rather than the ordinal, so reordering Manufacturer constants
            // keeps written data readable.
            parcel.writeString(manufacturer.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = Creator()
        }
    }

    object CORRECT_WORK : PermissionType() {

        class Creator : Parcelable.Creator<CORRECT_WORK> {
            override fun createFromParcel(parcel: Parcel): CORRECT_WORK? {
                return parcel.readInt().takeIf { it != 0 }?.let {
                    CORRECT_WORK
                }
            }

            override fun newArray(size: Int): Array<CORRECT_WORK?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }

    object IGNORE_BATTERY_OPTIMIZATION : PermissionType() {

        class Creator : Parcelable.Creator<IGNORE_BATTERY_OPTIMIZATION> {
            override fun createFromParcel(parcel: Parcel): IGNORE_BATTERY_OPTIMIZATION? {
                return parcel.readInt().takeIf { it != 0 }?.let {
                    IGNORE_BATTERY_OPTIMIZATION
                }
            }

            override fun newArray(size: Int): Array<IGNORE_BATTERY_OPTIMIZATION?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<*> = Creator()
    }
}
