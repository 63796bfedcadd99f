/*
 * Holds two nullable figures from the JSON keys "you" and "others", one for the user and one for
 * others. Both are parcelled with writeValue, so a null value survives the round trip.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SocialMediaModel implements Parcelable {

    @SerializedName("you") private Float    you;
    @SerializedName("others") private Float others;

    protected SocialMediaModel(Parcel in) {
        // Reads "you" first and then "others", as writeToParcel writes them. The cast works
        // because writeValue tags a Float and readValue returns a Float for that tag.
        you = (Float) in.readValue(Float.class.getClassLoader());
        others = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(you);
        dest.writeValue(others);
    }

    @Override
    public int describeContents() {
        return 0;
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

    /**
     * May return null, so callers must check for null before unboxing.
     */
    public Float getYou() {
        return you;
    }

    public Float getOthers() {
        return others;
    }
}
