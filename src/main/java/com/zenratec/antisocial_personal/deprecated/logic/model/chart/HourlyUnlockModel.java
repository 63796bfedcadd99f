package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Hourly unlock counts, one row per period in hourly_unlock_model. Written from its callers
 * (ChartFragment, ChartsDAO_Impl) after DailyUnlockModel.
 */
public class HourlyUnlockModel {

    @SerializedName(value = "status")
    private String status;

    /**
     * Stays "today" when the JSON has no period key, like the other hourly models.
     */
    @SerializedName(value = "period")
    private String period = "today";

    @SerializedName(value = "statistic")
    private List<Integer> statistic;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Integer> getStatistic() {
        return statistic;
    }

    public void setStatistic(List<Integer> statistic) {
        this.statistic = statistic;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

}
