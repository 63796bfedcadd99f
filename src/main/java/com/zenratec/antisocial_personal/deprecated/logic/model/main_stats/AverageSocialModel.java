package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AverageSocialModel implements Parcelable {


    /**
     * Boxed, so a missing or null "you" stays null instead of becoming 0. Check it before
     * unboxing.
     */
    @SerializedName(value = "you")
    private Float you;

    @SerializedName(value = "others")
    private Float others;

    public AverageSocialModel() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel, so you and others are null on an unparceled
     * copy.
     */
    protected AverageSocialModel(Parcel in) {
    }

    public static final Creator<AverageSocialModel> CREATOR = new Creator<AverageSocialModel>() {
        @Override
        public AverageSocialModel createFromParcel(Parcel in) {
            return new AverageSocialModel(in);
        }

        @Override
        public AverageSocialModel[] newArray(int size) {
            return new AverageSocialModel[size];
        }
    };

    public Float getYou() {
        return you;
    }

    public void setYou(Float you) {
        this.you = you;
    }

    public Float getOthers() {
        return others;
    }

    public void setOthers(Float others) {
        this.others = others;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
