/*
 * Describes a single app entry with name, icon, average usage, average opens and three status
 * strings, filled by Gson from the snake_case JSON keys. FavoriteAppModel uses it for both its
 * most_accessed and most_consuming slots. As a Parcelable it writes its seven fields in
 * declaration order through writeToParcel, and the Parcel constructor called by CREATOR reads them
 * back in that same order. The two floats sit between the first two strings and the last three, so
 * a reorder on only one side misaligns the rest.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MostConsumingModel implements Parcelable {


    @SerializedName(value = "app_name")
    private String appName;

    @SerializedName(value = "app_icon")
    private String appIcon;

    /**
     * Primitive float, so a missing avg_usage key leaves 0 and a parceled copy can never carry
     * null here.
     */
    @SerializedName(value = "avg_usage")
    private float avgUsage;

    @SerializedName(value = "avg_opens")
    private float avgOpens;

    @SerializedName(value = "app_status")
    private String appStatus;

    @SerializedName(value = "usage_status")
    private String usageStatus;

    /**
     * Kept as received; nothing here parses or checks the color text.
     */
    @SerializedName(value = "status_color")
    private String statusColor;

    public MostConsumingModel() {
    }

    /**
     * readString returns null for a string written as null, so any of the five string fields that
     * was null stays null after the round trip.
     */
    protected MostConsumingModel(Parcel in) {
        appName = in.readString();
        appIcon = in.readString();
        avgUsage = in.readFloat();
        avgOpens = in.readFloat();
        appStatus = in.readString();
        usageStatus = in.readString();
        statusColor = in.readString();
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

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public float getAvgUsage() {
        return avgUsage;
    }

    public void setAvgUsage(float avgUsage) {
        this.avgUsage = avgUsage;
    }

    public float getAvgOpens() {
        return avgOpens;
    }

    public void setAvgOpens(float avgOpens) {
        this.avgOpens = avgOpens;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public void setUsageStatus(String usageStatus) {
        this.usageStatus = usageStatus;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appIcon);
        dest.writeFloat(avgUsage);
        dest.writeFloat(avgOpens);
        dest.writeString(appStatus);
        dest.writeString(usageStatus);
        dest.writeString(statusColor);
    }
}
