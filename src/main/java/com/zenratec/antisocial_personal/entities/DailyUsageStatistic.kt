/*
 * A Statistic subtype that pairs the top apps' usage entries with a list of DailyStatistic totals,
 * as Gson reads them.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class DailyUsageStatistic(@SerializedName("top_apps") val apps: List<AppUsageStatistic>,
                               @SerializedName("statistic") val statistic: List<DailyStatistic>): Statistic()
