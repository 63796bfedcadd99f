/*
 * Holds the server's daily-limit response: a status, the top apps' statistics, the active blocking
 * limit and a blocking date. It is passed between components as a Parcelable whose nested parts
 * are handled by their own CREATORs.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppsDailyLimitModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("top_apps")
    private List<AppItemStatistic> topApps;

    /**
     * Fed by the JSON key "blocking_obj", so a rename on either side breaks parsing.
     */
    @SerializedName("blocking_obj")
    private LimitModel blockingLimit;

    @SerializedName("blocking_date")
    private long blockingDate;

    /**
     * Reads status, blockingDate, blockingLimit, then topApps, matching writeToParcel. The
     * LimitModel class loader lets readParcelable find the nested type's CREATOR, and a null limit
     * comes back as null.
     */
    protected AppsDailyLimitModel(Parcel in) {
        status = in.readString();
        blockingDate = in.readLong();
        blockingLimit = in.readParcelable(LimitModel.class.getClassLoader());
        // A null list is written as length -1 by writeTypedList and read back as null here, so
        // getTopApps can return null.
        topApps = in.createTypedArrayList(AppItemStatistic.CREATOR);
    }

    public static final Creator<AppsDailyLimitModel> CREATOR = new Creator<AppsDailyLimitModel>() {
        @Override
        public AppsDailyLimitModel createFromParcel(Parcel in) {
            return new AppsDailyLimitModel(in);
        }

        @Override
        public AppsDailyLimitModel[] newArray(int size) {
            return new AppsDailyLimitModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(blockingDate);
        dest.writeParcelable(blockingLimit, flags);
        dest.writeTypedList(topApps);
    }

    public LimitModel getBlockingLimit() {
        return blockingLimit;
    }

    public List<AppItemStatistic> getTopApps() {
        return topApps;
    }

}
