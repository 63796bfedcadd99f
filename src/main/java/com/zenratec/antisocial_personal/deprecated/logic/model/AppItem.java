/*
 * Describes one app for display and blocking, with fields mapped from Gson keys: name, package,
 * icon, blocked and ignored flags, block update time and time spent. toApp copies these into an
 * App entity.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.entities.App;

public class AppItem {
    @SerializedName("name")
    private String mAppName;

    @SerializedName("ignored")
    private boolean ignored;

    /**
     * The blocked flag is boxed and starts false, so it stays false unless the key is present or
     * the setter changes it.
     */
    @SerializedName("is_blocked")
    private Boolean mCbSelected = false;

    @SerializedName("package")
    private String mPackageName;

    @SerializedName("icon")
    private String mAppIcon;

    @SerializedName("block_updated_at")
    private long blockUpdate;

    /**
     * Held as a double, but toApp passes it on as a long.
     */
    @SerializedName("time_spent")
    private double spendTime;

    public AppItem() {

    }

    public AppItem(String mAppName, String mPackageName, String mAppIcon) {
        this.mAppName = mAppName;
        this.mPackageName = mPackageName;
        this.mAppIcon = mAppIcon;
    }

    public String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    /**
     * No setter exists, so this flag changes only when the object is built from Gson.
     */
    public boolean isIgnored() {
        return ignored;
    }

    public String getAppIcon() {
        return mAppIcon;
    }

    public void setAppIcon(String mAppIcon) {
        this.mAppIcon = mAppIcon;
    }

    public Boolean getmCbSelected() {
        return mCbSelected;
    }

    public void setmCbSelected(Boolean mCbSelected) {
        this.mCbSelected = mCbSelected;
    }

    public long getBlockUpdate() {
        return blockUpdate;
    }

    public void setBlockUpdate(long blockUpdate) {
        this.blockUpdate = blockUpdate;
    }

    public double getSpendTime() {
        return spendTime;
    }

    /**
     * Unboxes mCbSelected, so the flag needs a non-null value here.
     */
    public boolean isBlocked() {
        return mCbSelected;
    }

    /**
     * mCbSelected is passed as the last argument.
     */
    public App toApp() {
        // The (long) cast drops the fraction: a spendTime of 12.9 is passed as 12.
        return new App(mAppName, mPackageName, mAppIcon, blockUpdate, (long) spendTime, mCbSelected);
    }
}
