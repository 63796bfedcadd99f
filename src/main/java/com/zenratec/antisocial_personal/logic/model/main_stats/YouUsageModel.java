/*
 * Wraps the user's list of usage items from the JSON key "you" and parcels it as a typed list. The
 * items are the UsageItemModel class from the deprecated package imported here, and its CREATOR
 * builds each element on read.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UsageItemModel;

import java.util.List;

public class YouUsageModel implements Parcelable {

    @SerializedName("you") private List<UsageItemModel> youUsages;

    protected YouUsageModel(Parcel in) {
        // Must pair with writeTypedList below; a null list stays null, and no class name is stored
        // for each element.
        youUsages = in.createTypedArrayList(UsageItemModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(youUsages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YouUsageModel> CREATOR = new Creator<YouUsageModel>() {
        @Override
        public YouUsageModel createFromParcel(Parcel in) {
            return new YouUsageModel(in);
        }

        @Override
        public YouUsageModel[] newArray(int size) {
            return new YouUsageModel[size];
        }
    };
}
