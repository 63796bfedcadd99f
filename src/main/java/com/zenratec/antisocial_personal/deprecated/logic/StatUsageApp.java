/*
 * Holds one usage record for an app package (a usage time, a finish time, a limit-mode flag and a
 * tz value), which Gson maps to and from JSON under the snake_case keys in its annotations and
 * which Android can pass inside a Parcel. The Parcel constructor and writeToParcel must handle the
 * five fields in the same order and with the same types, because a Parcel stores bare values
 * without names. CREATOR is the hook the platform calls to rebuild instances, single or as arrays.
 */
package com.zenratec.antisocial_personal.deprecated.logic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatUsageApp implements Parcelable {

    @SerializedName("usage_time")
    private int usageTime;

    @SerializedName("finish_time")
    private long finishTime;

    @SerializedName("app_package")
    private String appPackage;

    @SerializedName("is_limit_mode")
    private boolean isLimitMode;

    @SerializedName("tz")
    private int tz;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping any two steps on
     * either side shifts every later value.
     */
    protected StatUsageApp(Parcel in) {
        usageTime = in.readInt();
        finishTime = in.readLong();
        appPackage = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isLimitMode = in.readByte() != 0;
        tz = in.readInt();
    }

    public static final Creator<StatUsageApp> CREATOR = new Creator<StatUsageApp>() {
        @Override
        public StatUsageApp createFromParcel(Parcel in) {
            return new StatUsageApp(in);
        }

        @Override
        public StatUsageApp[] newArray(int size) {
            return new StatUsageApp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(usageTime);
        dest.writeLong(finishTime);
        dest.writeString(appPackage);
        dest.writeByte((byte) (isLimitMode ? 1 : 0));
        dest.writeInt(tz);
    }

    public int getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(int usageTime) {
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
