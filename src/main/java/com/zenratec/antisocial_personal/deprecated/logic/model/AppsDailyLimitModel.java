/*
 * Carries a daily-limit response: a status, a blocking date, a LimitModel with limit and used
 * values, and a list of AppItemStatistic entries. Gson maps the JSON keys to these fields. When
 * the object is parceled, the nested LimitModel and each list item write and read themselves
 * through their own parcel code.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppsDailyLimitModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("blocking_date")
    private long blockingDate;

    @SerializedName("blocking_obj")
    private LimitModel blockingObj;

    @SerializedName("top_apps")
    private List<AppItemStatistic> topApps;


    /**
     * The read order must match writeToParcel: string, long, nested Parcelable, typed list. The
     * class loader lets readParcelable find LimitModel, and a null list written by writeTypedList
     * comes back as null.
     */
    protected AppsDailyLimitModel(Parcel in) {
        status = in.readString();
        blockingDate = in.readLong();
        blockingObj = in.readParcelable(LimitModel.class.getClassLoader());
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getBlockingDate() {
        return blockingDate;
    }

    public void setBlockingDate(long blockingDate) {
        this.blockingDate = blockingDate;
    }

    public LimitModel getBlockingObj() {
        return blockingObj;
    }

    public void setBlockingObj(LimitModel blockingObj) {
        this.blockingObj = blockingObj;
    }

    public List<AppItemStatistic> getTopApps() {
        return topApps;
    }

    public void setTopApps(List<AppItemStatistic> topApps) {
        this.topApps = topApps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(blockingDate);
        // The flags are passed on so the nested LimitModel is written in the same context.
        dest.writeParcelable(blockingObj, flags);
        dest.writeTypedList(topApps);
    }
}
