/*
 * Holds an error reply body with a status and a message, filled from the JSON keys "status" and
 * "message". It is passed between Android components as a Parcelable, and CREATOR pairs the Parcel
 * constructor with writeToParcel.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BadRequestModel implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    /**
     * Reads status and then message, in the order writeToParcel writes them; a null string that
     * was written comes back as null.
     */
    protected BadRequestModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadRequestModel> CREATOR = new Creator<BadRequestModel>() {
        @Override
        public BadRequestModel createFromParcel(Parcel in) {
            return new BadRequestModel(in);
        }

        @Override
        public BadRequestModel[] newArray(int size) {
            return new BadRequestModel[size];
        }
    };

    public String getMessage() {
        return message;
    }
}
