/*
 * Gson-mapped comparison of a float figure for the user against others.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class MainAverageSocialStatistic(
        @SerializedName("you")
        val you: Float,

        @SerializedName("others")
        val others: Float
)
