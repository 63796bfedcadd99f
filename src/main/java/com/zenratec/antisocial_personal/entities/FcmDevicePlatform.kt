/*
 * Platform enum whose Gson name and toString both give the same lowercase text, "ios" or
 * "android".
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

enum class FcmDevicePlatform(private val jsonName: String) {
    @SerializedName("ios")
    IOS("ios"),

    @SerializedName("android")
    ANDROID("android");

    override fun toString() = jsonName
}
