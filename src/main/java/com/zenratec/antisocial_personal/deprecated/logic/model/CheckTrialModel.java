/*
 * Holds a status string and whether the trial has finished, filled by Gson from "status" and
 * "finished_trial". The object is parceled with the boolean stored as a single byte.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckTrialModel implements Parcelable{
    @SerializedName("status")
    private String status;

    @SerializedName("finished_trial")
    private boolean finishedTrial;

    protected CheckTrialModel(Parcel in) {
        status = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes 1 for true and 0 for false, so both
        // values round-trip unchanged.
        finishedTrial = in.readByte() != 0;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isFinishedTrial() {
        return finishedTrial;
    }

    public void setFinishedTrial(boolean finishedTrial) {
        this.finishedTrial = finishedTrial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status goes first and the flag byte second, matching the read order.
        dest.writeString(status);
        dest.writeByte((byte) (finishedTrial ? 1 : 0));
    }
}
