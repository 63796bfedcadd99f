/*
 * Holds a status and a list of application items that Gson reads from JSON, and carries both
 * through an Android Parcel. getApplications returns the list as stored.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAppsModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("applications")
    private List<AppItem> applications;

    protected ListAppsModel(Parcel in) {
        status = in.readString();
        // readArrayList rebuilds the list that writeList wrote, using AppItem's class loader to
        // recreate each element, and a null list that was written comes back as null.
        applications = in.readArrayList(AppItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeList(applications);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListAppsModel> CREATOR = new Creator<ListAppsModel>() {
        @Override
        public ListAppsModel createFromParcel(Parcel in) {
            return new ListAppsModel(in);
        }

        @Override
        public ListAppsModel[] newArray(int size) {
            return new ListAppsModel[size];
        }
    };

    public List<AppItem> getApplications() {
        return applications;
    }
}
