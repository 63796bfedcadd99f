/*
 * Describes one installed app for lists and blocking. It combines thirteen fields mapped from
 * server JSON by Gson with seven display strings that have no JSON key. All twenty fields travel
 * through a Parcel, and compareTo orders items by usage time from highest to lowest. The Parcel
 * constructor and writeToParcel must stay in step whenever a field is added.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppItem implements Parcelable, Comparable {

    @SerializedName("name")
    private String name;
    @SerializedName("package")
    private String mPackageName;
    @SerializedName("icon")
    private String icon;
    /**
     * Boxed so it can be null, and defaults to FALSE for objects built locally rather than parsed.
     */
    @SerializedName("is_blocked")
    private Boolean isBlocked = Boolean.FALSE;
    @SerializedName("block_updated_at")
    private long blockUpdatedAt;
    @SerializedName("time_spent")
    private double timeSpent;
    @SerializedName("usage")
    private long usage;
    @SerializedName("ignored")
    private boolean ignored;
    @SerializedName("percent")
    private double percent;
    @SerializedName("app_status")
    private String appStatus;
    @SerializedName("usage_status")
    private String usageStatus;
    @SerializedName("status_color")
    private String statusColor;
    @SerializedName("times_launched")
    private double timesLaunched;

    /**
     * These seven display strings are set only by the ten-argument constructor or read from a
     * Parcel; Gson leaves them null because they have no SerializedName.
     */
    private String usageTimeText;
    private String launchesText;
    private String statusText;
    private String colorText;
    private String dailyLimit;
    private String blockedUntil;
    private String lastOpened;

    /**
     * Read order must mirror writeToParcel field for field: the thirteen server fields first, then
     * the seven text fields.
     */
    protected AppItem(Parcel in) {
        name = in.readString();
        mPackageName = in.readString();
        icon = in.readString();
        // readValue with a class loader reads back the type tag written by writeValue, so a null
        // isBlocked survives the round trip.
        isBlocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        blockUpdatedAt = in.readLong();
        timeSpent = in.readDouble();
        usage = in.readLong();
        ignored = in.readByte() != 0;
        percent = in.readDouble();
        appStatus = in.readString();
        usageStatus = in.readString();
        statusColor = in.readString();
        timesLaunched = in.readDouble();

        usageTimeText = in.readString();
        launchesText = in.readString();
        statusText = in.readString();
        colorText = in.readString();
        dailyLimit = in.readString();
        blockedUntil = in.readString();
        lastOpened = in.readString();
    }

    public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel in) {
            return new AppItem(in);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mPackageName);
        dest.writeString(icon);
        dest.writeValue(isBlocked);
        dest.writeLong(blockUpdatedAt);
        dest.writeDouble(timeSpent);
        dest.writeLong(usage);
        dest.writeByte((byte) (ignored ? 1 : 0));
        dest.writeDouble(percent);
        dest.writeString(appStatus);
        dest.writeString(usageStatus);
        dest.writeString(statusColor);
        dest.writeDouble(timesLaunched);
        dest.writeString(usageTimeText);
        dest.writeString(launchesText);
        dest.writeString(statusText);
        dest.writeString(colorText);
        dest.writeString(dailyLimit);
        dest.writeString(blockedUntil);
        dest.writeString(lastOpened);
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The packageName
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * @param packageName The package
     */
    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    /**
     * @return The ignored
     */
    public boolean isIgnored() {
        return ignored;
    }

    /**
     * @return The icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @param icon The icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getBlocked() {
        return isBlocked;
    }

    public void setBlocked(Boolean blocked) {
        isBlocked = blocked;
    }

    public long getBlockUpdatedAt() {
        return blockUpdatedAt;
    }

    public double getTimeSpent() {
        return timeSpent;
    }

    public AppItem() {
    }

    /**
     * Fills only the name, package, icon and the seven display strings. Every server field keeps
     * its default, so numbers are zero and isBlocked is FALSE.
     */
    public AppItem(String name, String packageName, String icon,
                   String statusText, String colorText, String usageTimeText,
                   String launchesText, String dailyLimit, String blockedUntil,
                   String lastOpened) {
        super();
        this.name = name;
        this.mPackageName = packageName;
        this.icon = icon;
        this.statusText = statusText;
        this.colorText = colorText;
        this.launchesText = launchesText;
        this.usageTimeText = usageTimeText;
        this.dailyLimit = dailyLimit;
        this.blockedUntil = blockedUntil;
        this.lastOpened = lastOpened;
    }

    public void setBlockUpdatedAt(long blockUpdatedAt) {
        this.blockUpdatedAt = blockUpdatedAt;
    }

    /**
     * Parses usageTimeText as a long on both items and returns 1 when this item is smaller, so
     * sorting puts the largest usage first. For example, "300" against "120" returns -1, placing
     * 300 ahead. It requires both texts to be numeric and non-null.
     */
    @Override
    public int compareTo(Object another) {
        return Long.parseLong(usageTimeText) < Long.parseLong(((AppItem) another).usageTimeText) ? 1 : (Long.parseLong(usageTimeText) == Long.parseLong(((AppItem) another).usageTimeText)) ? 0 : -1;
    }
}
