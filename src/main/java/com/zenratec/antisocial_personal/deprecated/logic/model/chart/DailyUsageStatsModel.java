/*
 * Maps a daily usage chart response from JSON through Gson, with status, period, top apps and
 * per-day InnerDailyStatisticModel entries. It can also be passed between Android components as a
 * Parcelable. The parcel path goes through writeToParcel and the Parcel constructor, which CREATOR
 * calls, and the two must handle the same values in the same order.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;

import java.util.List;

public class DailyUsageStatsModel implements Parcelable {

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "period")
    private String period;

    @SerializedName(value = "top_apps")
    private List<AppItemStatistic> topApps;

    @SerializedName(value = "statistic")
    private List<InnerDailyStatisticModel> listStatistic;

    /**
     * Sets the week default here. Gson calls this no-arg constructor, so a response without a
     * period key keeps week.
     */
    public DailyUsageStatsModel() {
        period = "week";
    }

    protected DailyUsageStatsModel(Parcel in) {
        status = in.readString();
    }

    public static final Creator<DailyUsageStatsModel> CREATOR = new Creator<DailyUsageStatsModel>() {
        @Override
        public DailyUsageStatsModel createFromParcel(Parcel in) {
            return new DailyUsageStatsModel(in);
        }

        @Override
        public DailyUsageStatsModel[] newArray(int size) {
            return new DailyUsageStatsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }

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

    /**
     * getStatistic/setStatistic and getListStatistic/setListStatistic read and write the same
     * listStatistic field, so a change made through either pair shows in both.
     */
    public List<InnerDailyStatisticModel> getStatistic() {
        return listStatistic;
    }

    public void setStatistic(List<InnerDailyStatisticModel> listStatistic) {
        this.listStatistic = listStatistic;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public List<InnerDailyStatisticModel> getListStatistic() {
        return listStatistic;
    }

    public void setListStatistic(List<InnerDailyStatisticModel> listStatistic) {
        this.listStatistic = listStatistic;
    }
}
