/*
 * Holds a daily launches chart response that Gson fills from JSON: a status string, a period, a
 * list of top apps, and one InnerDailyLaunchesModel entry per day under the statistic key. Plain
 * getters and setters expose each field with no checks.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;

import java.util.List;

public class DailyLaunchesStatsModel {

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "period")
    private String period = "week";

    @SerializedName(value = "top_apps")
    private List<AppItemStatistic> topApps;

    @SerializedName(value = "statistic")
    private List<InnerDailyLaunchesModel> listStatistic;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AppItemStatistic> getTopApps() {
        return topApps;
    }

    public void setTopApps(List<AppItemStatistic> topApps) {
        this.topApps = topApps;
    }

    public List<InnerDailyLaunchesModel> getListStatistic() {
        return listStatistic;
    }

    public void setListStatistic(List<InnerDailyLaunchesModel> listStatistic) {
        this.listStatistic = listStatistic;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

}
