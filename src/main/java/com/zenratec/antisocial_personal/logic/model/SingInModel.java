/*
 * Holds a sign-in reply as Gson fills it from JSON: pin flags, a status, a blocking date and type,
 * a user record, a blocking object of unfixed shape and a token. Its parcel form carries the same
 * five values in the same order as BlockingModeModel and then appends the token. User and
 * blockingObj are not carried and come back null from a parcel. Getters cover every field except
 * status and blockingDate.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SingInModel implements Parcelable {

    @SerializedName("has_pin")
    private boolean hasPin;

    @SerializedName("need_set_pin")
    private boolean needSetPin;

    @SerializedName("status")
    private String status;

    @SerializedName("blocking_date")
    private long blockingDate;

    /**
     * Because the declared type is Object, Gson turns the JSON value into generic maps, lists or
     * primitive values.
     */
    @SerializedName("blocking_obj")
    private Object blockingObj;

    @SerializedName("user")
    private EmailResponse user;

    @SerializedName("blocking_type")
    private String blockingType;

    @SerializedName("token")
    private String token;

    /**
     * The six reads follow writeToParcel's order of status, date, type, needSetPin, hasPin and
     * token, so the token must stay last on both sides.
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

    public String getBlockingType() {
        return blockingType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeLong(blockingDate);
        dest.writeString(blockingType);
        dest.writeByte((byte) (needSetPin ? 1 : 0));
        dest.writeByte((byte) (hasPin ? 1 : 0));
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }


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

    public String getToken() {
        return token;
    }
}
