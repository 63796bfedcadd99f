/*
 * Carries an age number together with a flag saying whether it is exact. Gson maps the fields by
 * key, and Parcelable lets the object cross component boundaries.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgeModel implements Parcelable {

    @SerializedName("exact_age")
    private boolean exactAge = true;

    @SerializedName("age")
    private int age;

    /**
     * Leaves exactAge true and age 0.
     */
    protected AgeModel() {
    }

    protected AgeModel(Parcel in) {
        // Reads the flag byte before the int, the same order writeToParcel uses.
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

    public boolean isExactAge() {
        return exactAge;
    }

    public void setExactAge(boolean exactAge) {
        this.exactAge = exactAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }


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
