/*
 * Holds the server's answer to an account access request, namely status, whether personal info
 * exists and a token, mapped from JSON by Gson and passed on as a Parcelable.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccessAcountModel implements Parcelable {

    @SerializedName("status")
    private String status;
    @SerializedName("has_personal_info")
    private boolean hasPersonalInfo;
    @SerializedName("token")
    private String token;

    /**
     * Reads status, then the boolean as a byte with non-zero meaning true, then token; this must
     * match the order in writeToParcel.
     */
    protected AccessAcountModel(Parcel in) {
        status = in.readString();
        hasPersonalInfo = in.readByte() != 0;
        token = in.readString();
    }

    public static final Creator<AccessAcountModel> CREATOR = new Creator<AccessAcountModel>() {
        @Override
        public AccessAcountModel createFromParcel(Parcel in) {
            return new AccessAcountModel(in);
        }

        @Override
        public AccessAcountModel[] newArray(int size) {
            return new AccessAcountModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeByte((byte) (hasPersonalInfo ? 1 : 0));
        dest.writeString(token);
    }

    public boolean hasPersonalInfo() {
        return hasPersonalInfo;
    }

    public String getToken() {
        return token;
    }
}
