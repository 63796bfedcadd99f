/*
 * Holds one usage point: a float total time and a long date from the JSON keys "total_time" and
 * "date", parcelled as the float and then the long. It has no getters.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UsageItemModel implements Parcelable {

    @SerializedName("total_time") private float totalTime;
    @SerializedName("date") private long  date;

    protected UsageItemModel(Parcel in) {
        // The read types and order must match writeToParcel exactly; reading the long first would
        // take the wrong bytes for both fields.
        totalTime = in.readFloat();
        date = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(totalTime);
        dest.writeLong(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UsageItemModel> CREATOR = new Creator<UsageItemModel>() {
        @Override
        public UsageItemModel createFromParcel(Parcel in) {
            return new UsageItemModel(in);
        }

        @Override
        public UsageItemModel[] newArray(int size) {
            return new UsageItemModel[size];
        }
    };
}
