/*
 * A Statistic subtype that Gson fills with a list of UnlocksStatistic entries.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class DailyUnlocksStatistic(@SerializedName("statistic") val statistic: List<UnlocksStatistic>): Statistic()
