/*
 * Carries hourly usage statistics: a status, a list of top apps and a list of integer counts from
 * the "statistic" key. It is rebuilt from a Parcel through CREATOR, and the constructor reads the
 * fields in the order writeToParcel writes them.
 */
package com.zenratec.antisocial_personal.logic.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.logic.model.AppItemStatistic;

import java.util.List;

public class HourlyUsageStatsModel implements Parcelable {

    @SerializedName("status") private String        status;
    @SerializedName("top_apps") private List<AppItemStatistic> topApps;
    @SerializedName("statistic") private List<Integer> statistics;

    /**
     * Read order must mirror writeToParcel: status, then topApps, then statistics. A list written
     * as null comes back as null.
     */
    @SuppressWarnings("unchecked")
    protected HourlyUsageStatsModel(Parcel in) {
        status = in.readString();
        // createTypedArrayList pairs with writeTypedList below and builds each element with
        // AppItemStatistic.CREATOR, so no class name is stored for each element.
        topApps = in.createTypedArrayList(AppItemStatistic.CREATOR);
        // Integers written by writeList come back as boxed values in an untyped ArrayList, which
        // is why the unchecked warning is suppressed.
        statistics = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // This must stay a typed list write, because the constructor reads it with
        // createTypedArrayList; a plain writeList here would throw off every read after it.
        dest.writeTypedList(topApps);
        dest.writeList(statistics);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public List<AppItemStatistic> getTopApps() {
        return topApps;
    }

    public List<Integer> getStatistics() {
        return statistics;
    }
}
