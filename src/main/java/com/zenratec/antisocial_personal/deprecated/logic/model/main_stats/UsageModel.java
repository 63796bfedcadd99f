/*
 * Holds one dated pair of float values, you and others. Gson fills it from the JSON keys date, you
 * and others, and Android can pass it between components as a Parcelable; toString prints all
 * three fields.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UsageModel implements Parcelable {
    @SerializedName("date")
    private long date;
    @SerializedName("you")
    private float you;
    @SerializedName("others")
    private float others;

    public UsageModel() {
    }

    /**
     * Must read in the writeToParcel order: the long date, then the floats you and others. The two
     * floats share a type, so swapping them would raise no error but would silently exchange the
     * values.
     */
    protected UsageModel(Parcel in) {
        date = in.readLong();
        you = in.readFloat();
        others = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeFloat(you);
        dest.writeFloat(others);
    }

    public static final Parcelable.Creator<UsageModel> CREATOR = new Parcelable.Creator<UsageModel>() {
        @Override
        public UsageModel createFromParcel(Parcel in) {
            return new UsageModel(in);
        }

        @Override
        public UsageModel[] newArray(int size) {
            return new UsageModel[size];
        }
    };

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getYou() {
        return you;
    }

    public void setYou(float you) {
        this.you = you;
    }

    public float getOthers() {
        return others;
    }

    public void setOthers(float others) {
        this.others = others;
    }

    @Override
    public String toString() {
        return "UsageModel{" +
                "date=" + date +
                ", you=" + you +
                ", others=" + others +
                '}';
    }
}
