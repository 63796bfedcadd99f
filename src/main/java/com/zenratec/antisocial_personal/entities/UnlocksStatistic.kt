/*
 * Holds an unlock count with its date, mapped by Gson from JSON.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class UnlocksStatistic(
    @SerializedName("count") val count: Int,
    @SerializedName("date") val date: Long): Statistic()
