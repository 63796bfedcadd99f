/*
 * Holds one app's usage statistics as sent by the server, mapped by Gson and passed on as a
 * Parcelable; AppsDailyLimitModel carries a list of them. The Parcel order differs from the
 * declaration order, so the constructor and writeToParcel must be changed together.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppItemStatistic implements Parcelable{

    @SerializedName("usage")
    private int usage;

    @SerializedName("icon")
    private String icon;

    @SerializedName("name")
    private String name;

    /**
     * A float, so it is written with writeFloat and read with readFloat.
     */
    @SerializedName("percent")
    private float percent;

    /**
     * Fed by the JSON key "app_status" even though the field is named status; getStatus returns
     * it.
     */
    @SerializedName("app_status")
    private String status;

    @SerializedName("usage_status")
    private String usageStatus;

    @SerializedName("status_color")
    private String statusColor;

    @SerializedName("times_launched")
    private double timesLaunched;

    /**
     * Parsed and parcelled, but no getter exposes it.
     */
    @SerializedName("app_package")
    private String appPackage;

    /**
     * appPackage comes fourth, between name and percent, exactly as in writeToParcel; reading it
     * in declaration order would shift every later field.
     */
    protected AppItemStatistic(Parcel in) {
        usage = in.readInt();
        icon = in.readString();
        name = in.readString();
        appPackage = in.readString();
        percent = in.readFloat();
        status = in.readString();
        usageStatus = in.readString();
        statusColor = in.readString();
        timesLaunched = in.readDouble();
    }

    public static final Creator<AppItemStatistic> CREATOR = new Creator<AppItemStatistic>() {
        @Override
        public AppItemStatistic createFromParcel(Parcel in) {
            return new AppItemStatistic(in);
        }

        @Override
        public AppItemStatistic[] newArray(int size) {
            return new AppItemStatistic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(usage);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(appPackage);
        dest.writeFloat(percent);
        dest.writeString(status);
        dest.writeString(usageStatus);
        dest.writeString(statusColor);
        dest.writeDouble(timesLaunched);
    }

    public int getUsage() {
        return usage;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
    public float getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }

    public double getTimesLaunched() {
        return timesLaunched;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public String getStatusColor() {
        return statusColor;
    }
}
