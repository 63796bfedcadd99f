/*
 * One app's usage entry read by Gson, each field bound to the snake_case JSON key in its
 * annotation; the averages are Float and the rest are strings.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class MostConsuming(
    @SerializedName("app_name") val appName: String,
    @SerializedName("app_icon") val appIcon: String,
    @SerializedName("avg_usage") val avgUsage: Float,
    @SerializedName("avg_opens") val avgOpens: Float,
    @SerializedName("app_status") val appStatus: String,
    @SerializedName("usage_status") val usageStatus: String,
    @SerializedName("status_color") val statusColor: String
)
