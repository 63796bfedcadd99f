/*
 * Pairs a blocking date string and its LimitBlocking with the top app usage statistics, mapped by
 * Gson.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class UsedLimitStatistic(
    @SerializedName("blocking_date") val blockingDate: String,
    @SerializedName("blocking_obj") val blockingObject: LimitBlocking,
    @SerializedName("top_apps") val apps: List<AppUsageStatistic>)
