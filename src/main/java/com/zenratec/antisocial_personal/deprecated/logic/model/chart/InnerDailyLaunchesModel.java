/*
 * One day's entry in a launches chart, mapped by Gson from date and total_launches. Both are
 * primitives, so a key missing from the JSON leaves 0.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import com.google.gson.annotations.SerializedName;

public class InnerDailyLaunchesModel {

    @SerializedName(value = "date")
    private long date;

    @SerializedName(value = "total_launches")
    private int totalLaunches;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTotalLaunches() {
        return totalLaunches;
    }

    public void setTotalLaunches(int totalLaunches) {
        this.totalLaunches = totalLaunches;
    }
}
