/*
 * Holds account details as Gson maps them: a status, a blocking date and type, a free-form
 * blocking object, two PIN flags and a nested user. The Parcel form carries only status, blocking
 * date, blocking type and the two PIN flags. The constructor reads them back in the same order
 * writeToParcel writes them. user and blockingObject are filled only by Gson or the setters.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountInfoModel implements Parcelable {
    @SerializedName("status")
    private String status;

    /**
     * A long that stays 0 when the JSON has no blocking_date key.
     */
    @SerializedName("blocking_date")
    private long blockingDate;

    @SerializedName("blocking_type")
    private String blockingType;

    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans
     * that match the JSON shape, not a typed model.
     */
    @SerializedName("blocking_obj")
    private Object blockingObject;

    @SerializedName("need_set_pin")
    private boolean needSetPin;

    @SerializedName("has_pin")
    private boolean hasPin;

    @SerializedName("user")
    private UserInnerModel user;

    /**
     * The read order must match writeToParcel field by field; adding a field means adding it at
     * the same position in both methods.
     */
    protected AccountInfoModel(Parcel in) {
        status = in.readString();
        blockingDate = in.readLong();
        blockingType = in.readString();
        // Each PIN flag is one byte, and non-zero means true.
        needSetPin = in.readByte() != 0;
        hasPin = in.readByte() != 0;
    }

    public static final Creator<AccountInfoModel> CREATOR = new Creator<AccountInfoModel>() {
        @Override
        public AccountInfoModel createFromParcel(Parcel in) {
            return new AccountInfoModel(in);
        }

        @Override
        public AccountInfoModel[] newArray(int size) {
            return new AccountInfoModel[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getBlockingDate() {
        return blockingDate;
    }

    public void setBlockingDate(long blockingDate) {
        this.blockingDate = blockingDate;
    }

    public String getBlockingType() {
        return blockingType;
    }

    public void setBlockingType(String blockingType) {
        this.blockingType = blockingType;
    }

    public Object getBlockingObject() {
        return blockingObject;
    }

    public void setBlockingObject(Object blockingObject) {
        this.blockingObject = blockingObject;
    }

    public boolean isNeedSetPin() {
        return needSetPin;
    }

    public void setNeedSetPin(boolean needSetPin) {
        this.needSetPin = needSetPin;
    }

    public boolean isHasPin() {
        return hasPin;
    }

    public void setHasPin(boolean hasPin) {
        this.hasPin = hasPin;
    }

    public UserInnerModel getUser() {
        return user;
    }

    public void setUser(UserInnerModel user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(blockingDate);
        dest.writeString(blockingType);
        // Booleans are written as 1 or 0 so the constructor's != 0 test restores them.
        dest.writeByte((byte) (needSetPin ? 1 : 0));
        dest.writeByte((byte) (hasPin ? 1 : 0));
    }
}
