/*
 * Carries an hourly usage chart response that Gson fills from JSON: status, period, top apps and
 * per-hour Integer values under the statistic key. The class also travels as a Parcelable.
 * writeToParcel and the Parcel constructor (called from CREATOR) form a matched pair that writes
 * and reads status, top apps, period and the value list in one fixed order. Changing the order on
 * only one side misreads every field after it.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;

import java.util.List;

public class HourlyUsageStatsModel implements Parcelable {

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "period")
    private String period;

    @SerializedName(value = "top_apps")
    private List<AppItemStatistic> topApps;

    @SerializedName(value = "statistic")
    private List<Integer> listStatistic;

    /**
     * today is set here so that Gson, which builds the object through this constructor, leaves it
     * in place when the JSON lacks period. The parcel path reads period from the parcel instead.
     */
    public HourlyUsageStatsModel() {
        period = "today";
    }

    /**
     * Mirrors writeToParcel: status, then the typed topApps list, then period and listStatistic.
     * A null list round-trips as null.
     */
    @SuppressWarnings("unchecked")
    protected HourlyUsageStatsModel(Parcel in) {
        status = in.readString();
        topApps = in.createTypedArrayList(AppItemStatistic.CREATOR);
        period = in.readString();
        listStatistic = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<HourlyUsageStatsModel> CREATOR = new Creator<HourlyUsageStatsModel>() {
        @Override
        public HourlyUsageStatsModel createFromParcel(Parcel in) {
            return new HourlyUsageStatsModel(in);
        }

        @Override
        public HourlyUsageStatsModel[] newArray(int size) {
            return new HourlyUsageStatsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // writeTypedList stores each AppItemStatistic through its own writeToParcel, matching the
        // createTypedArrayList call with AppItemStatistic.CREATOR on the read side.
        dest.writeTypedList(topApps);
        dest.writeString(period);
        dest.writeList(listStatistic);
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

    public List<Integer> getListStatistic() {
        return listStatistic;
    }

    public void setListStatistic(List<Integer> listStatistic) {
        this.listStatistic = listStatistic;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

}
