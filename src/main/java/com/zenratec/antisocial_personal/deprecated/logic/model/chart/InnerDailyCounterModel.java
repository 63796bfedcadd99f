package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import com.google.gson.annotations.SerializedName;

/**
 * One day of the daily unlock statistic. Written from its callers (ChartFragment,
 * DailyUnlockAxisValueFormatter) after InnerDailyLaunchesModel.
 */
public class InnerDailyCounterModel {

    @SerializedName(value = "date")
    private long date;

    @SerializedName(value = "count")
    private int count;

    public long getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }
}
