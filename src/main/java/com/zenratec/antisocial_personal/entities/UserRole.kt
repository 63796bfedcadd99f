/*
 * Lists the account roles; Gson maps each constant to its lower-case JSON value, and toString
 * returns that same value rather than the constant name.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

enum class UserRole(private val jsonName: String) {
    @SerializedName("anonymous")
    ANONYMOUS("anonymous"),

    @SerializedName("default")
    DEFAULT("default"),

    @SerializedName("host")
    HOST("host"),

    @SerializedName("supervisor")
    SUPERVISOR("supervisor");

    override fun toString(): String {
        return jsonName
    }
}
