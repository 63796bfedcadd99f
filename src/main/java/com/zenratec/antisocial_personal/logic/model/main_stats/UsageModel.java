/*
 * Holds one dated comparison point with a value for the user and a value for others, all
 * primitives from the JSON keys "date", "you" and "others". It is parcelled as a long followed by
 * two floats, and MainStatsModel rebuilds lists of it through CREATOR with createTypedArrayList.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UsageModel implements Parcelable {

    @SerializedName("date") private long  date;
    @SerializedName("you") private float you;
    @SerializedName("others") private float others;

    protected UsageModel(Parcel in) {
        // Reads in the same order writeToParcel writes. Because you and others are both floats,
        // swapping their reads would not fail but would exchange the two values.
        date = in.readLong();
        you = in.readFloat();
        others = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeFloat(you);
        dest.writeFloat(others);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UsageModel> CREATOR = new Creator<UsageModel>() {
        @Override
        public UsageModel createFromParcel(Parcel in) {
            return new UsageModel(in);
        }

        @Override
        public UsageModel[] newArray(int size) {
            return new UsageModel[size];
        }
    };

    /**
     * Returns the date as the raw long taken from JSON; no conversion is done here.
     */
    public long getDate() {
        return date;
    }

    public float getYou() {
        return you;
    }

    public float getOthers() {
        return others;
    }
}
