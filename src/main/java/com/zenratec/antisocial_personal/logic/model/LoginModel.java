/*
 * Holds a login reply of a status and a token, which Gson reads from JSON and which travels
 * through an Android Parcel as status then token. Only the token has a getter.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("token")
    private String token;

    protected LoginModel(Parcel in) {
        // Reads in the order writeToParcel writes, and reordering either side would swap status
        // and token.
        status = in.readString();
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    public String getToken() {
        return token;
    }
}
