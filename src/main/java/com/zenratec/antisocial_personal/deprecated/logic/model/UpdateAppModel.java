/*
 * Holds an update flag, a device id and a list of AppItem entries under "applications", all mapped
 * by Gson. The Parcel constructor and writeToParcel handle the flag and the device id, with the
 * flag written first as one byte.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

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
    private List<AppItem> mListApp;


    protected UpdateAppModel(Parcel in) {
        // The flag reads back as true for any nonzero byte, matching the 1 or 0 that writeToParcel
        // writes. It must be read before the device id string.
        update = in.readByte() != 0;
        deviceId = in.readString();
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

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<AppItem> getListApp() {
        return mListApp;
    }

    /**
     * The setter uses the field's prefixed name while the getter is getListApp; both act on the
     * same list.
     */
    public void setmListApp(List<AppItem> mListApp) {
        this.mListApp = mListApp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (update ? 1 : 0));
        dest.writeString(deviceId);
    }
}
