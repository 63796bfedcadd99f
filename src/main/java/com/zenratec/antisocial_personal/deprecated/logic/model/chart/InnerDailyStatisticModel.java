package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the daily usage statistic. Written from its callers (ChartFragment,
 * DayAxisValueFormatter) after InnerDailyLaunchesModel.
 */
public class InnerDailyStatisticModel {

    @SerializedName(value = "date")
    private long date;

    @SerializedName(value = "total_time")
    private long total_time;

    public long getDate() {
        return date;
    }

    public long getTotal_time() {
        return total_time;
    }
}
