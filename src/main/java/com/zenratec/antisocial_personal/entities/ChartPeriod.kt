/*
 * Chart time ranges whose Gson names match their toString output; the companion splits them into
 * hour-based periods (today, yesterday) and day-based ones (week, month).
 */
package com.zenratec.antisocial_personal.entities

import com.google.gson.annotations.SerializedName

enum class ChartPeriod(private val jsonName: String) {

    @SerializedName("today") TODAY("today"),
    @SerializedName("yesterday") YESTERDAY("yesterday"),
    @SerializedName("week") WEEK("week"),
    @SerializedName("month") MONTH("month");


    override fun toString(): String = jsonName

    companion object {
        val hourPeriods = setOf(YESTERDAY, TODAY)
        val dayPeriods = setOf(WEEK, MONTH)
    }
}
