/*
 * Holds a status and a list of icon items that Gson reads from JSON under the key icons, and
 * getIcons returns that list. Only the status goes through an Android Parcel, so a copy made from
 * a parcel has a null icon list.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadIconsModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("icons")
    private List<AppItem> icons;

    protected UploadIconsModel(Parcel in) {
        // Reads the single string that writeToParcel writes.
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

    public static final Creator<UploadIconsModel> CREATOR = new Creator<UploadIconsModel>() {
        @Override
        public UploadIconsModel createFromParcel(Parcel in) {
            return new UploadIconsModel(in);
        }

        @Override
        public UploadIconsModel[] newArray(int size) {
            return new UploadIconsModel[size];
        }
    };

    public List<AppItem> getIcons() {
        return icons;
    }
}
