/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance round-trips as an empty record. MainStatsModel still writes it with
 * writeParcelable, so whether it is null or present is kept.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

public class AverageSocialModel implements Parcelable {
    protected AverageSocialModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray returns an array of nulls of the requested size, to be filled in afterwards.
     */
    public static final Creator<AverageSocialModel> CREATOR = new Creator<AverageSocialModel>() {
        @Override
        public AverageSocialModel createFromParcel(Parcel in) {
            return new AverageSocialModel(in);
        }

        @Override
        public AverageSocialModel[] newArray(int size) {
            return new AverageSocialModel[size];
        }
    };
}
