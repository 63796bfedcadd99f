/*
 * Wraps the "others" list of usage items and parcels it as a typed list. The elements are the
 * UsageItemModel class from the deprecated package imported here, not the class of the same name
 * in this package, and that class's CREATOR builds each element on read.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UsageItemModel;

import java.util.List;

public class OtherUsageModel implements Parcelable {

    @SerializedName("others") private List<UsageItemModel> others;

    protected OtherUsageModel(Parcel in) {
        // Gives null when a null list was written; an empty list comes back empty.
        others = in.createTypedArrayList(UsageItemModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(others);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtherUsageModel> CREATOR = new Creator<OtherUsageModel>() {
        @Override
        public OtherUsageModel createFromParcel(Parcel in) {
            return new OtherUsageModel(in);
        }

        @Override
        public OtherUsageModel[] newArray(int size) {
            return new OtherUsageModel[size];
        }
    };
}
