/*
 * Holds an update flag, a device id and a list of application items as Gson reads them from JSON.
 * Only the flag and the device id travel through an Android Parcel, flag first as one byte. On a
 * copy made from a parcel, getApplications returns null.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateAppModel implements Parcelable {

    @SerializedName("update")
    private boolean update;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("applications")
    private List<AppItem> applications;

    protected UpdateAppModel(Parcel in) {
        // A non-zero byte reads as true, matching writeToParcel, which sends 1 for true and 0 for
        // false.
        update = in.readByte() != 0;
        deviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (update ? 1 : 0));
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateAppModel> CREATOR = new Creator<UpdateAppModel>() {
        @Override
        public UpdateAppModel createFromParcel(Parcel in) {
            return new UpdateAppModel(in);
        }

        @Override
        public UpdateAppModel[] newArray(int size) {
            return new UpdateAppModel[size];
        }
    };

    public List<AppItem> getApplications() {
        return applications;
    }

}
