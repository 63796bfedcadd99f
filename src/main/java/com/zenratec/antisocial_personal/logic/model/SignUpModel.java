/*
 * Holds a sign-up reply of a status, a token and a message. Gson fills them from the annotated
 * keys, and they travel through an Android Parcel in that order. Only the token is exposed through
 * a getter.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignUpModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("token")
    private String token;

    @SerializedName("message")
    private String message;

    /**
     * The three strings are read back in write order, and any string written as null reads back as
     * null.
     */
    protected SignUpModel(Parcel in) {
        status = in.readString();
        token = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(token);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignUpModel> CREATOR = new Creator<SignUpModel>() {
        @Override
        public SignUpModel createFromParcel(Parcel in) {
            return new SignUpModel(in);
        }

        @Override
        public SignUpModel[] newArray(int size) {
            return new SignUpModel[size];
        }
    };

    public String getToken() {
        return token;
    }
}
