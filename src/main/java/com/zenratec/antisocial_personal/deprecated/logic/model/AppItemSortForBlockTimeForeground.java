/*
 * Carries one app's block and foreground-time figures for a list that sorts by daily foreground
 * use, largest first. Name, package, icon and the usage figure come from Gson keys. The other
 * fields carry no @SerializedName, so Gson uses their field names. The setters replace missing or
 * negative values with zero-like defaults. The constructor stores its arguments directly, without
 * those checks.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import com.google.gson.annotations.SerializedName;

public class AppItemSortForBlockTimeForeground implements Comparable {

    @SerializedName("name")
    private String mAppName;

    @SerializedName("app_package")
    private String mPackageName;

    @SerializedName("icon")
    private String mAppIcon;

    private String mBlockTime;
    private String mBlockDay;
    private Boolean mCbSelected = false;
    private String mTimeInForegroundInMillis;
    private double mTimeInForegroundInMillisDay;
    private String mTimeAverage;
    private String mAttemptsRun;

    /**
     * This value under the usage key is the one compareTo sorts on.
     */
    @SerializedName("usage")
    private long mBlockTimeForegroundDay;


    /**
     * Values are stored as given, so a negative or null passed here is kept; only the setters
     * apply the defaults.
     */
    public AppItemSortForBlockTimeForeground(String mAppName, String mPackageName, String mAppIcon,
                                             String mBlockTime, String mBlockDay, String mTimeInForegroundInMillis, double mTimeInForegroundInMillisDay, String mTimeAverage, String mAttemptsRun, long mBlockTimeForegroundDay) {
        this.mAppName = mAppName;
        this.mPackageName = mPackageName;
        this.mAppIcon = mAppIcon;
        this.mBlockTime = mBlockTime;
        this.mBlockDay = mBlockDay;
        this.mTimeInForegroundInMillisDay = mTimeInForegroundInMillisDay;
        this.mTimeInForegroundInMillis = mTimeInForegroundInMillis;
        this.mTimeAverage = mTimeAverage;
        this.mAttemptsRun = mAttemptsRun;
        this.mBlockTimeForegroundDay = mBlockTimeForegroundDay;
    }

    public String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getmAppIcon() {
        return mAppIcon;
    }

    public void setmAppIcon(String mAppIcon) {
        this.mAppIcon = mAppIcon;
    }

    public String getmBlockTime() {
        return mBlockTime;
    }

    public void setmBlockTime(String mBlockTime) {
        // Non-numeric text makes Long.parseLong throw NumberFormatException. Null or negative
        // becomes "0": "-5" gives "0", and "120" is kept.
        if (mBlockTime != null && Long.parseLong(mBlockTime) >= 0) {
            this.mBlockTime = mBlockTime;
        } else this.mBlockTime = "0";
    }

    public String getmBlockDay() {
        return mBlockDay;
    }

    public void setmBlockDay(String mBlockDay) {
        // Same rule as setmBlockTime: null or negative becomes "0", and non-numeric text throws.
        if (mBlockDay != null && Long.parseLong(mBlockDay) >= 0) {
            this.mBlockDay = mBlockDay;
        } else this.mBlockDay = "0";
    }

    public String getmTimeInForegroundInMillis() {
        return mTimeInForegroundInMillis;
    }

    public void setmTimeInForegroundInMillis(String mTimeInForegroundInMillis) {
        this.mTimeInForegroundInMillis = mTimeInForegroundInMillis;
    }

    public double getmTimeInForegroundInMillisDay() {
        return mTimeInForegroundInMillisDay;
    }

    public void setmTimeInForegroundInMillisDay(double mTimeInForegroundInMillisDay) {
        // Negative values become 0: -3.5 is stored as 0, and 42.0 is kept.
        if (mTimeInForegroundInMillisDay >= 0)
            this.mTimeInForegroundInMillisDay = mTimeInForegroundInMillisDay;
        else this.mTimeInForegroundInMillisDay = 0;
    }

    public Boolean getmCbSelected() {
        return mCbSelected;
    }

    public void setmCbSelected(Boolean mCbSelected) {
        this.mCbSelected = mCbSelected;
    }

    public String getmTimeAverame() {
        return mTimeAverage;
    }

    public void setmTimeAverage(String mTimeAverame) {
        // Null becomes "0/0"; any other string is kept, even an empty one.
        if (mTimeAverame != null)
            this.mTimeAverage = mTimeAverame;
        else this.mTimeAverage = "0/0";
    }

    public String getmAttemptsRun() {
        return mAttemptsRun;
    }

    public void setmAttemptsRun(String mAttemptsRun) {
        // Null becomes "0"; other strings are stored without parsing.
        if (mAttemptsRun != null)
            this.mAttemptsRun = mAttemptsRun;
        else this.mAttemptsRun = "0";
    }

    public long getmBlockTimeForegroundDay() {
        return mBlockTimeForegroundDay;
    }

    public void setmBlockTimeForegroundDay(long mBlockTimeForegroundDay) {
        this.mBlockTimeForegroundDay = mBlockTimeForegroundDay;
    }

    // Sorts by daily foreground time, largest first
    @Override
    public int compareTo(Object o) {
        // The argument is cast without a check, so comparing against another type throws
        // ClassCastException. With 300 against 100 it returns -1, so 300 comes first. Comparing
        // the longs instead of subtracting them avoids overflow in the int result.
        if (this.mBlockTimeForegroundDay < ((AppItemSortForBlockTimeForeground) o).mBlockTimeForegroundDay)
            return 1;
        else if (this.mBlockTimeForegroundDay == ((AppItemSortForBlockTimeForeground) o).mBlockTimeForegroundDay)
            return 0;
        else return -1;
    }
}
