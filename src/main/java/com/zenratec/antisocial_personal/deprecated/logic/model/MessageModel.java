/*
 * Holds a status and a message text that Gson fills from the annotated JSON keys and that can pass
 * through an Android Parcel. The class declares no getters for either value.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MessageModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Reads status before message, which is the order writeToParcel writes them, so changing one
     * side alone would swap the two strings.
     */
    protected MessageModel(Parcel in) {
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

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
