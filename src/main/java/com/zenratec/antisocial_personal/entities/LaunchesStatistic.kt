/*
 * Gson-mapped pair of a total launch count and its date value.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class LaunchesStatistic(
    @SerializedName("total_launches")
    val totalLaunches: Int,

    @SerializedName("date")
    val date: Long
)
