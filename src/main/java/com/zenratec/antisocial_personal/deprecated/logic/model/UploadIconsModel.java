/*
 * Holds a status and a list of AppItem entries that Gson reads from the "icons" key into mListApp.
 * The Parcel constructor and writeToParcel carry only the status string.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadIconsModel implements Parcelable {
    @SerializedName("status")
    private String status;

    @SerializedName("icons")
    private List<AppItem> mListApp;

    /**
     * Reads the single string that writeToParcel writes. Any new parceled field must be added to
     * both methods at the same position.
     */
    protected UploadIconsModel(Parcel in) {
        status = in.readString();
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AppItem> getmListApp() {
        return mListApp;
    }

    public void setmListApp(List<AppItem> mListApp) {
        this.mListApp = mListApp;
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
