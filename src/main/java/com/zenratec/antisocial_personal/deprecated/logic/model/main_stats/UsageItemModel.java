/*
 * Holds one usage sample, a float total time and a long date. Gson fills it from the JSON keys
 * total_time and date, and Android can pass it between components as a Parcelable.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UsageItemModel implements Parcelable {
    @SerializedName("total_time")
    private float totalTime;
    @SerializedName("date")
    private long date;

    public UsageItemModel() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, float then long. If either
     * side changed its order, the bytes would be misread.
     */
    protected UsageItemModel(Parcel in) {
        totalTime = in.readFloat();
        date = in.readLong();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(totalTime);
        dest.writeLong(date);
    }

    public static final Parcelable.Creator<UsageItemModel> CREATOR = new Parcelable.Creator<UsageItemModel>() {
        @Override
        public UsageItemModel createFromParcel(Parcel in) {
            return new UsageItemModel(in);
        }

        @Override
        public UsageItemModel[] newArray(int size) {
            return new UsageItemModel[size];
        }
    };

    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
