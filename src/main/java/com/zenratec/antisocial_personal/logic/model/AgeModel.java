/*
 * Holds an age value and whether it is exact, mapped from JSON by Gson and passed between
 * components as a Parcelable.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgeModel implements Parcelable {

    /**
     * Starts as true for objects built through the no-argument constructor; the Parcel constructor
     * overwrites it with the stored byte.
     */
    @SerializedName("exact_age")
    private boolean exactAge = true;

    @SerializedName("age")
    private int age;

    protected AgeModel() {
    }

    protected AgeModel(Parcel in) {
        exactAge = in.readByte() != 0;
        age = in.readInt();
    }

    public static final Creator<AgeModel> CREATOR = new Creator<AgeModel>() {
        @Override
        public AgeModel createFromParcel(Parcel in) {
            return new AgeModel(in);
        }

        @Override
        public AgeModel[] newArray(int size) {
            return new AgeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (exactAge ? 1 : 0));
        dest.writeInt(age);
    }

}
