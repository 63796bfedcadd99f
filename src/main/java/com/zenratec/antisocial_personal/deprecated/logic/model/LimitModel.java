/*
 * Holds a limit and a used amount as longs, read from JSON or built directly with the constructor.
 * It is parceled as two longs and copied into preferences by saveInPreferences.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;

public class LimitModel implements Parcelable {

    @SerializedName("limit")
    private long limit;

    @SerializedName("used")
    private long used;


    public LimitModel(long limit, long used) {
        this.limit = limit;
        this.used = used;
    }


    /**
     * Reads limit and then used, the same order writeToParcel writes them.
     */
    protected LimitModel(Parcel in) {
        limit = in.readLong();
        used = in.readLong();
    }

    public static final Creator<LimitModel> CREATOR = new Creator<LimitModel>() {
        @Override
        public LimitModel createFromParcel(Parcel in) {
            return new LimitModel(in);
        }

        @Override
        public LimitModel[] newArray(int size) {
            return new LimitModel[size];
        }
    };

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    /**
     * Sets blocking mode code 10001 first. It then stores limit as the block time and used as
     * today's foreground time through PrefsUtils. TimerModel and SchedulerBlockingObjectModel pass
     * other codes, 10005 and 10002, to the same setModeBlocking call.
     */
    public void saveInPreferences() {
        PrefsUtils.setModeBlocking(10001);
        PrefsUtils.setBlockTime(limit);
        PrefsUtils.setTimeInForegroundDay(used);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(limit);
        dest.writeLong(used);
    }
}
