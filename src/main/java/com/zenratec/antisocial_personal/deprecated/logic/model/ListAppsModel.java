/*
 * Gson target for a response with a status and a list of AppItem entries under the "applications"
 * key. The Parcel constructor and writeToParcel handle only the status string, so the list is set
 * through Gson or setListApps.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAppsModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("applications")
    private List<AppItem> listApps;


    /**
     * Reads the one string that writeToParcel writes. Any field added to the parcel must be
     * written and read at the same position.
     */
    protected ListAppsModel(Parcel in) {
        status = in.readString();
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


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AppItem> getListApps() {
        return listApps;
    }

    public void setListApps(List<AppItem> listApps) {
        this.listApps = listApps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }
}
