/*
 * Holds a login response's status and token, filled by Gson from the "status" and "token" keys and
 * parceled as two strings.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {

    @SerializedName("status")
    private String status;
    
    @SerializedName("token")
    private String token;

    /**
     * Reads status and then token, matching writeToParcel. Swapping the order on either side would
     * put the token into status.
     */
    protected LoginModel(Parcel in) {
        status = in.readString();
        token = in.readString();
    }

    /**
     * Android rebuilds LoginModel instances from a Parcel through this; newArray only allocates an
     * array of nulls.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(token);
    }
}
