/*
 * Holds a user score: a nullable Long points value and a description, both mapped from JSON by
 * Gson and parceled as a pair. The Parcel constructor, reached through CREATOR, reads points with
 * readValue and then the description, matching writeToParcel.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScoreModel implements Parcelable {


    @SerializedName(value = "points")
    private Long points;

    @SerializedName(value = "description")
    private String description;

    public ScoreModel() {
    }

    protected ScoreModel(Parcel in) {
        points = (Long) in.readValue(Long.class.getClassLoader());
        description = in.readString();
    }

    public static final Creator<ScoreModel> CREATOR = new Creator<ScoreModel>() {
        @Override
        public ScoreModel createFromParcel(Parcel in) {
            return new ScoreModel(in);
        }

        @Override
        public ScoreModel[] newArray(int size) {
            return new ScoreModel[size];
        }
    };

    /**
     * Returns null when points was never set and the JSON had no points key.
     */
    public Long getPoints() {
        return points;
    }

    /**
     * Takes a primitive long and boxes it, so this setter can never put null back into points.
     */
    public void setPoints(long points) {
        this.points = points;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes points as a value, so a null points is kept across parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(points);
        dest.writeString(description);
    }
}
