/*
 * One app's launch count and percentage, with Gson mapping JSON keys such as app_package and
 * times_launched onto the property names.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class AppLaunchesStatistic(
    @SerializedName("name") val appName: String,
    @SerializedName("app_package") val packageName: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("percent") val percent: Float,
    @SerializedName("times_launched") val launchedTimes: Int
) : AppStatistic()
