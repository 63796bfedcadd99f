/*
 * Holds the reply to a trial check, made up of a status and whether the trial has finished. Gson
 * reads it from JSON and it can travel in an Android Parcel. isFinishedTrial returns the flag, and
 * status has no getter.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckTrialModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("finished_trial")
    private boolean finishedTrial;

    protected CheckTrialModel(Parcel in) {
        status = in.readString();
        // The flag follows the status as one byte, and any non-zero byte means the trial is
        // finished.
        finishedTrial = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeByte((byte) (finishedTrial ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckTrialModel> CREATOR = new Creator<CheckTrialModel>() {
        @Override
        public CheckTrialModel createFromParcel(Parcel in) {
            return new CheckTrialModel(in);
        }

        @Override
        public CheckTrialModel[] newArray(int size) {
            return new CheckTrialModel[size];
        }
    };

    public boolean isFinishedTrial() {
        return finishedTrial;
    }
}
