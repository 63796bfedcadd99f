/*
 * Carries daily usage statistics: a status, a list of top apps and a list of daily entries, filled
 * from the JSON keys "status", "top_apps" and "statistic". writeToParcel writes the three fields
 * in order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.zenratec.antisocial_personal.logic.model.chart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.logic.model.AppItemStatistic;

import java.util.List;

public class DailyUsageStatsModel implements Parcelable {

    @SerializedName("status") private String        status;
    @SerializedName("top_apps") private List<AppItemStatistic> topApps;
    @SerializedName("statistic") private List<DailyOpensEntry> statistics;

    protected DailyUsageStatsModel(Parcel in) {
        status = in.readString();
        // readArrayList rebuilds the elements that writeList tagged with their types, using the
        // given class loader to load each element's class; it returns null when a null list was
        // written.
        topApps = in.readArrayList(AppItemStatistic.class.getClassLoader());
        statistics = in.readArrayList(DailyOpensEntry.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeList(topApps);
        dest.writeList(statistics);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public List<AppItemStatistic> getTopApps() {
        return topApps;
    }

    public List<DailyOpensEntry> getStatistics() {
        return statistics;
    }
}
