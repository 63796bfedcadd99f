/*
 * Pairs a nullable Float you with a primitive float others, mapped from JSON by Gson and parceled
 * as a Parcelable. writeToParcel puts others first as a raw float and you second as a tagged
 * value, and the Parcel constructor behind CREATOR reads them in that order.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnlockModel implements Parcelable {


    @SerializedName(value = "you")
    private Float you;

    /**
     * Primitive, so JSON without an others key leaves 0 and getOthers never returns null.
     */
    @SerializedName(value = "others")
    private float others;

    public UnlockModel() {
    }

    /**
     * Reads others and you in the order written by writeToParcel; you stays null if it was null.
     */
    protected UnlockModel(Parcel in) {
        others = in.readFloat();
        you = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<UnlockModel> CREATOR = new Creator<UnlockModel>() {
        @Override
        public UnlockModel createFromParcel(Parcel in) {
            return new UnlockModel(in);
        }

        @Override
        public UnlockModel[] newArray(int size) {
            return new UnlockModel[size];
        }
    };

    public Float getYou() {
        return you;
    }

    public void setYou(Float you) {
        this.you = you;
    }

    public float getOthers() {
        return others;
    }

    public void setOthers(float others) {
        this.others = others;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeFloat has no null form, which works here only because others is a primitive. you
        // needs writeValue to keep a possible null.
        dest.writeFloat(others);
        dest.writeValue(you);
    }
}
