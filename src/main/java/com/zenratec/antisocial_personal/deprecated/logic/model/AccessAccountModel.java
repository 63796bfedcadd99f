/*
 * Holds an account access reply: a status string, a personal-info flag and a token.
 * @SerializedName maps each field to a Gson key, and Parcelable lets the object pass between
 * Android components. The Parcel constructor must read in the exact order writeToParcel writes:
 * status, the flag as one byte, then token.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccessAccountModel implements Parcelable {
    @SerializedName("status")
    private String status;

    @SerializedName("has_personal_info")
    private boolean hasPersonalInfo;

    @SerializedName("token")
    private String token;

    protected AccessAccountModel(Parcel in) {
        status = in.readString();
        // The boolean travels as a byte, written as 1 or 0. Any non-zero byte reads back as true.
        hasPersonalInfo = in.readByte() != 0;
        token = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel, and it must stay public
     * static with this name.
     */
    public static final Creator<AccessAccountModel> CREATOR = new Creator<AccessAccountModel>() {
        @Override
        public AccessAccountModel createFromParcel(Parcel in) {
            return new AccessAccountModel(in);
        }

        @Override
        public AccessAccountModel[] newArray(int size) {
            return new AccessAccountModel[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasPersonalInfo() {
        return hasPersonalInfo;
    }

    public void setHasPersonalInfo(boolean hasPersonalInfo) {
        this.hasPersonalInfo = hasPersonalInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeByte((byte) (hasPersonalInfo ? 1 : 0));
        dest.writeString(token);
    }
}
