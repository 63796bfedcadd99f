/*
 * Holds one day's total time and its date, both as Long values that Gson maps from JSON.
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

data class DailyStatistic(@SerializedName("total_time") val time: Long,
                          @SerializedName("date") val date: Long)
