/*
 * Holds an authorization error reply with a status and a message from JSON, and carries it across
 * Android components as a Parcelable. The status is parcelled along with the message, but only the
 * message has a getter.
 */
package com.zenratec.antisocial_personal.logic.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthorizationErrorModel implements Parcelable {

    @SerializedName("status") private String status;
    @SerializedName("message") private String message;

    /**
     * Status must be read first and message second, as in writeToParcel. Swapping the order on
     * only one side would put the message text into status.
     */
    protected AuthorizationErrorModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizationErrorModel> CREATOR = new Creator<AuthorizationErrorModel>() {
        @Override
        public AuthorizationErrorModel createFromParcel(Parcel in) {
            return new AuthorizationErrorModel(in);
        }

        @Override
        public AuthorizationErrorModel[] newArray(int size) {
            return new AuthorizationErrorModel[size];
        }
    };

    /**
     * Returns null when the JSON had no "message" key or when a null value was parcelled.
     */
    public String getMessage() {
        return message;
    }
}
