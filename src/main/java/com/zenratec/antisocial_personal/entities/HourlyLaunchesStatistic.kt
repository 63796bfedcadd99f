/*
 * A Statistic subtype that holds the top apps' launch figures plus a bare integer list.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class HourlyLaunchesStatistic(@SerializedName("top_apps") val apps: List<AppLaunchesStatistic>,
                                   @SerializedName("statistic") val statistic: List<Int>): Statistic()
