/*
 * Carries a daily unlock chart response that Gson fills from JSON: status, period, and a list of
 * InnerDailyCounterModel entries under the statistic key, exposed through plain getters and
 * setters.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyUnlockModel {

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "period")
    private String period = "week";

    @SerializedName(value = "statistic")
    private List<InnerDailyCounterModel> statistic;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<InnerDailyCounterModel> getStatistic() {
        return statistic;
    }

    public void setStatistic(List<InnerDailyCounterModel> statistic) {
        this.statistic = statistic;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

}
