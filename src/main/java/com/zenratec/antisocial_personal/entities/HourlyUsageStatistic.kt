/*
 * A Statistic subtype that pairs the top apps' usage entries with an integer list read from
 * "statistic".
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class HourlyUsageStatistic(@SerializedName("top_apps") val apps: List<AppUsageStatistic>,
                                @SerializedName("statistic") val statistic: List<Int>): Statistic()
