/*
 * Holds a user score as a nullable point count and a description text, parcelled in that order.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScoreModel implements Parcelable {

    @SerializedName("points") private Long points;
    @SerializedName("description") private String description;

    protected ScoreModel(Parcel in) {
        // readValue returns the boxed object that writeValue stored, including null, so a missing
        // score stays null instead of turning into 0. The cast to Long matches the Long that was
        // written.
        points = (Long) in.readValue(Long.class.getClassLoader());
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, and readValue uses that tag to decide how
        // to read it back.
        dest.writeValue(points);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public Long getPoints() {
        return points;
    }

    public String getDescription() {
        return description;
    }
}
