/*
 * Describes one app's usage summary: its name, an icon string, average usage and average opens,
 * and three status strings, one of them a color. In the Parcel it is two strings, then two floats,
 * then three strings, and the constructor reads them back in exactly that order.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MostConsumingModel implements Parcelable {

    @SerializedName("app_name") private String appName;
    @SerializedName("app_icon") private String appIcon;
    /**
     * These are primitive floats, so a missing JSON key leaves the value at 0.0, which looks the
     * same as a real zero.
     */
    @SerializedName("avg_usage") private float    avgUsage;
    @SerializedName("avg_opens") private float    avgOpens;
    @SerializedName("app_status") private String appStatus;
    @SerializedName("usage_status") private String usageStatus;
    @SerializedName("status_color") private String statusColor;

    protected MostConsumingModel(Parcel in) {
        // The two float reads have the same type, so mixing up their order would swap avgUsage and
        // avgOpens without any error; the same holds for the five string reads.
        appName = in.readString();
        appIcon = in.readString();
        avgUsage = in.readFloat();
        avgOpens = in.readFloat();
        appStatus = in.readString();
        usageStatus = in.readString();
        statusColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here: writeString stores a null marker, and readString returns
        // null for it.
        dest.writeString(appName);
        dest.writeString(appIcon);
        dest.writeFloat(avgUsage);
        dest.writeFloat(avgOpens);
        dest.writeString(appStatus);
        dest.writeString(usageStatus);
        dest.writeString(statusColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MostConsumingModel> CREATOR = new Creator<MostConsumingModel>() {
        @Override
        public MostConsumingModel createFromParcel(Parcel in) {
            return new MostConsumingModel(in);
        }

        @Override
        public MostConsumingModel[] newArray(int size) {
            return new MostConsumingModel[size];
        }
    };

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    /**
     * The getters return the fields as stored, with no unit conversion or rounding.
     */
    public float getAvgUsage() {
        return avgUsage;
    }

    public float getAvgOpens() {
        return avgOpens;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public String getStatusColor() {
        return statusColor;
    }
}
