/*
 * Groups two MostConsumingModel entries, one under most_accessed and one under most_consuming,
 * with a same_apps flag, all filled from JSON by Gson. It is also Parcelable: writeToParcel writes
 * the first nested model, then the flag, then the second nested model. The Parcel constructor
 * behind CREATOR reads them in that exact order, and each nested model handles its own fields.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FavoriteAppModel implements Parcelable {


    @SerializedName(value = "most_accessed")
    private MostConsumingModel mostAccessed;

    @SerializedName(value = "same_apps")
    private boolean sameApps;

    @SerializedName(value = "most_consuming")
    private MostConsumingModel mostConsuming;

    public FavoriteAppModel() {
    }

    protected FavoriteAppModel(Parcel in) {
        // readParcelable returns null when writeParcelable was given null, so an absent nested
        // model round-trips as null.
        mostAccessed = in.readParcelable(MostConsumingModel.class.getClassLoader());
        // sameApps travels as a byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        sameApps = in.readByte() != 0;
        mostConsuming = in.readParcelable(MostConsumingModel.class.getClassLoader());
    }

    public static final Creator<FavoriteAppModel> CREATOR = new Creator<FavoriteAppModel>() {
        @Override
        public FavoriteAppModel createFromParcel(Parcel in) {
            return new FavoriteAppModel(in);
        }

        @Override
        public FavoriteAppModel[] newArray(int size) {
            return new FavoriteAppModel[size];
        }
    };

    public MostConsumingModel getMostAccessed() {
        return mostAccessed;
    }

    public void setMostAccessed(MostConsumingModel mostAccessed) {
        this.mostAccessed = mostAccessed;
    }

    public boolean isSameApps() {
        return sameApps;
    }

    public void setSameApps(boolean sameApps) {
        this.sameApps = sameApps;
    }

    public MostConsumingModel getMostConsuming() {
        return mostConsuming;
    }

    public void setMostConsuming(MostConsumingModel mostConsuming) {
        this.mostConsuming = mostConsuming;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mostAccessed, flags);
        dest.writeByte((byte) (sameApps ? 1 : 0));
        dest.writeParcelable(mostConsuming, flags);
    }

}
