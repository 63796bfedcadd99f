/*
 * Groups two app summaries, the most accessed app and the most consuming app, with a flag that
 * tells whether they are the same app. Both summaries are MostConsumingModel objects nested as
 * Parcelables, so each one stores its class name in the stream and may be null.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FavoriteAppModel implements Parcelable {

    @SerializedName("most_accessed") private MostConsumingModel mostAccessed;
    @SerializedName("same_apps") private boolean                sameApps;
    @SerializedName("most_consuming") private MostConsumingModel mostConsuming;

    protected FavoriteAppModel(Parcel in) {
        mostAccessed = in.readParcelable(MostConsumingModel.class.getClassLoader());
        // The flag is stored as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        sameApps = in.readByte() != 0;
        mostConsuming = in.readParcelable(MostConsumingModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the object's fields, which is why the
        // constructor passes a class loader to readParcelable.
        dest.writeParcelable(mostAccessed, flags);
        dest.writeByte((byte) (sameApps ? 1 : 0));
        dest.writeParcelable(mostConsuming, flags);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public MostConsumingModel getMostConsuming() {
        return mostConsuming;
    }
}
