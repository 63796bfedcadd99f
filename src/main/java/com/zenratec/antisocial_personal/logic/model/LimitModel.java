/*
 * Holds a limit and a used amount, which come from JSON via Gson, from the public constructor or
 * from a Parcel. applyLimit copies both values into PreferenceStore. In a parcel they travel as
 * two longs, limit and then used.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.google.gson.annotations.SerializedName;

public class LimitModel implements Parcelable {

    @SerializedName("limit")
    private long limit;

    @SerializedName("used")
    private long used;

    public LimitModel(long limit, long used) {
        this.limit = limit;
        this.used = used;
    }

    protected LimitModel(Parcel in) {
        limit = in.readLong();
        used = in.readLong();
    }

    public static final Creator<LimitModel> CREATOR = new Creator<LimitModel>() {
        @Override
        public LimitModel createFromParcel(Parcel in) {
            return new LimitModel(in);
        }

        @Override
        public LimitModel[] newArray(int size) {
            return new LimitModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(limit);
        dest.writeLong(used);
    }

    public void applyLimit() {
        // Writes type code 10001 first, then limit and used exactly as held, with no range check,
        // so new LimitModel(60, 75).applyLimit() stores 60 and 75 unchanged.
        PreferenceStore.setType(10001);
        PreferenceStore.setLimit(limit);
        PreferenceStore.setUsed(used);
    }

}
