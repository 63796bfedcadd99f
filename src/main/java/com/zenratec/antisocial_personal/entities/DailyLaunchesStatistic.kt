/*
 * Pairs the JSON top_apps list with a list of launch statistics as one Statistic.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class DailyLaunchesStatistic(
    @SerializedName("top_apps") val apps: List<AppLaunchesStatistic>,
    @SerializedName("statistic") val statistic: List<LaunchesStatistic>
) : Statistic()
