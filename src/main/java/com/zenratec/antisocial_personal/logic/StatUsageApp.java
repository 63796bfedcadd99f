/*
 * Holds one app's usage record, filled from JSON through the Gson key names, and passes it between
 * Android components as a Parcelable. Its Parcel constructor and writeToParcel must handle the
 * fields in exactly the same order.
 */
package com.zenratec.antisocial_personal.logic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatUsageApp implements Parcelable {

    @SerializedName("usage_time")
    private int usageTime;

    @SerializedName("finish_time")
    private long finishTime;

    @SerializedName("is_limit_mode")
    private boolean isLimitMode;

    @SerializedName("tz")
    private int timeZone;


    /**
     * The read order is usageTime, finishTime, appPackage, isLimitMode, timeZone, which mirrors
     * writeToParcel even though appPackage is declared last. The boolean travels as a byte, 1 or
     * 0.
     */
    protected StatUsageApp(Parcel in) {
        usageTime = in.readInt();
        finishTime = in.readLong();
        appPackage = in.readString();
        isLimitMode = in.readByte() != 0;
        timeZone = in.readInt();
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
        dest.writeInt(timeZone);
    }

    @SerializedName("app_package")
    private String appPackage;
}
