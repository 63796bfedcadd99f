package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "user" object of the account, sign-in and user replies. Written from its callers: they read
 * the group only (BlockingModeFragment), and UserModel carries it through a parcel.
 */
public class UserInnerModel implements Parcelable {

    @SerializedName("user_group")
    private String userGroup;

    protected UserInnerModel(Parcel in) {
        userGroup = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInnerModel> CREATOR = new Creator<UserInnerModel>() {
        @Override
        public UserInnerModel createFromParcel(Parcel in) {
            return new UserInnerModel(in);
        }

        @Override
        public UserInnerModel[] newArray(int size) {
            return new UserInnerModel[size];
        }
    };

    public String getUserGroup() {
        return userGroup;
    }
}
