/*
 * Gson-mapped score with a description. Points is nullable, so a missing score arrives as null.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class MainScoreStatistic(
        @SerializedName("points")
        val points: Int?,

        @SerializedName("description")
        val description: String
)
