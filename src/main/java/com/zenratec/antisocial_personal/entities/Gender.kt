/*
 * Gender enum that Gson maps to "male" or "female". Its toString returns the same text for use
 * outside Gson.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

enum class Gender(private val jsonName: String) {
    @SerializedName("male")
    MALE("male"),

    @SerializedName("female")
    FEMALE("female");

    override fun toString() = jsonName
}
