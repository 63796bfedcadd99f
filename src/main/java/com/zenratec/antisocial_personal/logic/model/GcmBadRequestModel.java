/*
 * Holds a single status string and carries it through an Android Parcel.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GcmBadRequestModel implements Parcelable {

    /**
     * With no annotation, Gson matches this field to a JSON key by the field's own name, status.
     * No getter reads the field.
     */
    private String status;

    protected GcmBadRequestModel(Parcel in) {
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GcmBadRequestModel> CREATOR = new Creator<GcmBadRequestModel>() {
        @Override
        public GcmBadRequestModel createFromParcel(Parcel in) {
            return new GcmBadRequestModel(in);
        }

        @Override
        public GcmBadRequestModel[] newArray(int size) {
            return new GcmBadRequestModel[size];
        }
    };

}
