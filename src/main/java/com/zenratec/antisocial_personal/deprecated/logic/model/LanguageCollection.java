/*
 * Holds a status and a list of language entries. Gson fills them from the JSON keys in the
 * annotations, and they also travel in an Android Parcel. Callers read the entries through
 * getLanguages. The parcel constructor and writeToParcel handle status and then the list, so the
 * two methods must change together.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageCollection implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("languages")
    private List<LanguageModel> languages;

    protected LanguageCollection(Parcel in) {
        status = in.readString();
        // Each entry is rebuilt by LanguageModel.CREATOR, and a null list written by
        // writeTypedList comes back as null rather than as an empty list.
        languages = in.createTypedArrayList(LanguageModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeTypedList(languages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LanguageCollection> CREATOR = new Creator<LanguageCollection>() {
        @Override
        public LanguageCollection createFromParcel(Parcel in) {
            return new LanguageCollection(in);
        }

        @Override
        public LanguageCollection[] newArray(int size) {
            return new LanguageCollection[size];
        }
    };

    public List<LanguageModel> getLanguages() {
        return languages;
    }
}
