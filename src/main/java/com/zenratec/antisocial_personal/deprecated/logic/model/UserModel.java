/*
 * Holds a status and an inner user object, built by Gson, by either constructor, or from a Parcel.
 * Both fields carry @Expose, so they stay included when Gson is set to handle only exposed fields.
 * Parceling uses writeValue and readValue, which tag each value with its type so that a null field
 * round-trips as null.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserModel implements Parcelable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("user")
    private UserInnerModel user;


    public UserModel() {
    }

    public UserModel(String status, UserInnerModel user) {
        this.status = status;
        this.user = user;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserInnerModel getUser() {
        return user;
    }

    public void setUser(UserInnerModel user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return " status " + status + " user " + user;
    }

    /**
     * Reads status and then user, in the order writeToParcel writes them. The casts expect the
     * tags that writeValue wrote for a String and for the user object.
     */
    protected UserModel(Parcel in) {
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.user = (UserInnerModel) in.readValue(UserInnerModel.class.getClassLoader());
    }

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(user);
    }
}
