/*
 * Holds one app's usage entry as Gson maps it: usage and finish times as longs, the package name,
 * a limit-mode flag and a tz int. The setters store values exactly as given, with no checks or
 * defaults.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import com.google.gson.annotations.SerializedName;

public class AppItemMultyStats {

    @SerializedName("usage_time")
    private long usageTime;

    @SerializedName("finish_time")
    private long finishTime;

    @SerializedName("app_package")
    private String appPackage;

    @SerializedName("is_limit_mode")
    private boolean isLimitMode;

    @SerializedName("tz")
    private int tz;

    public long getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(long usageTime) {
        this.usageTime = usageTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public boolean isLimitMode() {
        return isLimitMode;
    }

    /**
     * The parameter is named limitMode, so assigning isLimitMode needs no this.
     */
    public void setLimitMode(boolean limitMode) {
        isLimitMode = limitMode;
    }

    public int getTz() {
        return tz;
    }

    public void setTz(int tz) {
        this.tz = tz;
    }
}
