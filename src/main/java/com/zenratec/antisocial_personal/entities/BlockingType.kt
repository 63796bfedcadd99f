/*
 * Blocking modes whose Gson names and toString output are the same lowercase string, so serialised
 * and printed forms always agree.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

enum class BlockingType(private val jsonName: String) {

    @SerializedName("scheduler") SCHEDULER("scheduler"),
    @SerializedName("limit") LIMIT("limit"),
    @SerializedName("timer") TIMER("timer"),
    @SerializedName("disable") DISABLE("disable"),
    @SerializedName("none") NONE("none");

    override fun toString(): String = jsonName
}
