/*
 * One app's usage figures as read by Gson: usage as a Long, its share as a Float percentage, and
 * app status, usage status and colour kept as plain strings.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class AppUsageStatistic(
        @SerializedName("name") val appName: String,
        @SerializedName("app_package") val packageName: String,
        @SerializedName("icon") val icon: String,
        @SerializedName("usage") val usage: Long,
        @SerializedName("percent") val percent: Float,
        @SerializedName("app_status") val appStatus: String,
        @SerializedName("usage_status") val usageStatus: String,
        @SerializedName("status_color") val statusColor: String,
) : AppStatistic()
