/*
 * Describes a blocking state as Gson fills it from JSON: two pin flags, a status, a blocking date,
 * a blocking type, a user record and a blocking object of unfixed shape. Only status, date, type
 * and the two pin flags go through an Android Parcel, in that order. Fields not written to the
 * parcel come back null on an instance rebuilt from it. Getters expose the type, the object, the
 * user and both flags.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlockingModeModel implements Parcelable {

    @SerializedName("has_pin")
    private boolean hasPin;

    @SerializedName("need_set_pin")
    private boolean needSetPin;

    @SerializedName("status")
    private String status;

    @SerializedName("blocking_date")
    private long blockingDate;

    /**
     * Declared as Object, so Gson fills it with the generic structure it builds for the JSON
     * value, such as maps, lists, strings or numbers. Callers must inspect or convert that value
     * themselves.
     */
    @SerializedName("blocking_obj")
    private Object blockingObj;

    @SerializedName("user")
    private EmailResponse user;

    @SerializedName("blocking_type")
    private String blockingType;

    protected BlockingModeModel(Parcel in) {
        status = in.readString();
        blockingDate = in.readLong();
        blockingType = in.readString();
        // needSetPin is read before hasPin to match the write order, and swapping the two reads
        // would exchange the flags.
        needSetPin = in.readByte() != 0;
        hasPin = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(blockingDate);
        dest.writeString(blockingType);
        dest.writeByte((byte) (needSetPin ? 1 : 0));
        dest.writeByte((byte) (hasPin ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBlockingType() {
        return blockingType;
    }

    public static final Creator<BlockingModeModel> CREATOR = new Creator<BlockingModeModel>() {
        @Override
        public BlockingModeModel createFromParcel(Parcel in) {
            return new BlockingModeModel(in);
        }

        @Override
        public BlockingModeModel[] newArray(int size) {
            return new BlockingModeModel[size];
        }
    };

    public Object getBlockingObj() {
        return blockingObj;
    }

    public boolean isNeedSetPin() {
        return needSetPin;
    }

    public boolean isHasPin() {
        return hasPin;
    }

    public EmailResponse getUser() {
        return user;
    }
}
