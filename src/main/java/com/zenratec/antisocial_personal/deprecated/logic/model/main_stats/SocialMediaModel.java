/*
 * Stores you and others as boxed Floats, filled by Gson from the you and others keys and parceled
 * between components. Boxing means a key missing from the JSON leaves null instead of 0.
 * writeToParcel writes you before others, the order the Parcel constructor reads.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialMediaModel implements Parcelable {

    @SerializedName(value = "you")
    private Float you;

    @SerializedName(value = "others")
    private Float others;

    public SocialMediaModel() {
    }

    /**
     * Reads you and others in the order written by writeToParcel; either stays null if it was null.
     */
    protected SocialMediaModel(Parcel in) {
        you = (Float) in.readValue(Float.class.getClassLoader());
        others = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<SocialMediaModel> CREATOR = new Creator<SocialMediaModel>() {
        @Override
        public SocialMediaModel createFromParcel(Parcel in) {
            return new SocialMediaModel(in);
        }

        @Override
        public SocialMediaModel[] newArray(int size) {
            return new SocialMediaModel[size];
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
        // writeValue prefixes each Float with a type tag, which readValue uses to return either a
        // Float or null.
        dest.writeValue(you);
        dest.writeValue(others);
    }

}
