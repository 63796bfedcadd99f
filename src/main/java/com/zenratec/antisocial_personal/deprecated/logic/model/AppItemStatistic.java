/*
 * Holds one app's usage statistics, read from JSON by Gson and passed between Android components
 * as a Parcelable. Gson fills the fields through the @SerializedName keys, and the getters and
 * setters expose them. The Parcel constructor and writeToParcel copy the same nine fields in the
 * same order. Any field that is added or moved must be changed in both places at once, or the
 * values read back shift into the wrong fields.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppItemStatistic implements Parcelable {


    @SerializedName("usage")
    private int usage;

    @SerializedName("icon")
    private String icon;

    @SerializedName("name")
    private String name;

    @SerializedName("app_package")
    private String appPackage;

    @SerializedName("percent")
    private float percent;

    @SerializedName("app_status")
    private String status;

    @SerializedName("usage_status")
    private String usageStatus;

    @SerializedName("status_color")
    private String statusColor;

    /**
     * Kept as a double, so both parcel paths use the double read and write calls for it.
     */
    @SerializedName("times_launched")
    private double timesLaunched;


    /**
     * Reads in exactly the order writeToParcel writes: int, three strings, float, three strings,
     * double. A mismatch in type or position corrupts every field after it.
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

    /**
     * Android rebuilds instances from a Parcel through this; newArray only allocates an array of
     * nulls of the given size.
     */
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



    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getTimesLaunched() {
        return timesLaunched;
    }

    public void setTimesLaunched(double timesLaunched) {
        this.timesLaunched = timesLaunched;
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

    /**
     * Writes the fields in the order the Parcel constructor expects. The flags argument is ignored
     * because no field is itself a Parcelable.
     */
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
}
