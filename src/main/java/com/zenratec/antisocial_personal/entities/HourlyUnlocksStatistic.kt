/*
 * A Statistic subtype that carries only a list of integer values read from JSON.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class HourlyUnlocksStatistic(@SerializedName("statistic") val statistic: List<Int>): Statistic()
