/*
 * Holds a sign-in response: status, blocking date and type, a blocking object of no fixed type,
 * two PIN flags, the inner user and a token. Gson fills every field from its JSON key. Because
 * blockingObject is declared as Object, Gson stores generic maps, lists, numbers or strings there
 * rather than a specific model. The Parcel code copies status, blocking date, blocking type, both
 * PIN flags and the token, in that order.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SingInModel implements Parcelable{

    @SerializedName("status")
    private String status;

    @SerializedName("blocking_date")
    private long blockingDate;

    @SerializedName("blocking_type")
    private String blockingType;

    /**
     * Because the declared type is Object, callers must check or convert the value before treating
     * it as any specific model class.
     */
    @SerializedName("blocking_obj")
    private Object blockingObject;

    @SerializedName("need_set_pin")
    private boolean needSetPin;

    @SerializedName("has_pin")
    private boolean hasPin;

    @SerializedName("user")
    private UserInnerModel user;

    @SerializedName("token")
    private String token;

    /**
     * Reads string, long, string, byte, byte, string, the same sequence writeToParcel writes. Each
     * PIN flag is true for any nonzero byte.
     */
    protected SingInModel(Parcel in) {
        status = in.readString();
        blockingDate = in.readLong();
        blockingType = in.readString();
        needSetPin = in.readByte() != 0;
        hasPin = in.readByte() != 0;
        token = in.readString();
    }

    public static final Creator<SingInModel> CREATOR = new Creator<SingInModel>() {
        @Override
        public SingInModel createFromParcel(Parcel in) {
            return new SingInModel(in);
        }

        @Override
        public SingInModel[] newArray(int size) {
            return new SingInModel[size];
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two booleans are written as 1 or 0 bytes, between blockingType and token.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(blockingDate);
        dest.writeString(blockingType);
        dest.writeByte((byte) (needSetPin ? 1 : 0));
        dest.writeByte((byte) (hasPin ? 1 : 0));
        dest.writeString(token);
    }
}
