/*
 * Holds an hourly launches chart response that Gson maps from JSON, with status, period, top apps
 * and a list of plain Integer counts under the statistic key. It is Parcelable: writeToParcel
 * writes status, the typed top-app list, period and the count list, and the Parcel constructor
 * reached through CREATOR reads them back in that same sequence. Any field added on one side must
 * be added at the same position on the other, or every later read shifts.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.logic.model.AppItemStatistic;

import java.util.List;

public class HourlyLaunchesStatsModel implements Parcelable {

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "period")
    private String period;

    @SerializedName(value = "top_apps")
    private List<AppItemStatistic> topApps;

    @SerializedName(value = "statistic")
    private List<Integer> listStatistic;

    /**
     * Gives period the today default. Gson uses this constructor, so JSON without a period key
     * keeps today, while a parceled copy takes period from the parcel instead.
     */
    public HourlyLaunchesStatsModel() {
        period = "today";
    }

    /**
     * Reads status, topApps, period then listStatistic, the order writeToParcel writes them. A null
     * topApps comes back as null.
     */
    @SuppressWarnings("unchecked")
    protected HourlyLaunchesStatsModel(Parcel in) {
        status = in.readString();
        topApps = in.createTypedArrayList(AppItemStatistic.CREATOR);
        period = in.readString();
        // readArrayList returns a raw list, hence the unchecked warning suppressed above. Each
        // element comes back as the Integer that writeList stored.
        listStatistic = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<HourlyLaunchesStatsModel> CREATOR = new Creator<HourlyLaunchesStatsModel>() {
        @Override
        public HourlyLaunchesStatsModel createFromParcel(Parcel in) {
            return new HourlyLaunchesStatsModel(in);
        }

        @Override
        public HourlyLaunchesStatsModel[] newArray(int size) {
            return new HourlyLaunchesStatsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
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
