/*
 * Holds unlock figures for the user and for others. The user's figure is a nullable Float written
 * with writeValue, while the figure for others is a primitive float written with writeFloat, which
 * cannot hold null.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnlockModel implements Parcelable {

    @SerializedName("you") private Float you;
    @SerializedName("others") private float others;

    protected UnlockModel(Parcel in) {
        // In the stream, others comes before you, the reverse of the declaration order;
        // writeToParcel uses the same order, and the two must change together.
        others = in.readFloat();
        you = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(others);
        dest.writeValue(you);
    }

    @Override
    public int describeContents() {
        return 0;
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

    /**
     * Returns 0.0 when the JSON had no "others" key, because the field is primitive.
     */
    public float getOthers() {
        return others;
    }
}
