/*
 * Collects the data for the main statistics view in one object, mixing plain values with nested
 * models that are filled from matching JSON keys. Single nested objects are parcelled with
 * writeParcelable and read back with readParcelable using each class's loader. The usage list is a
 * typed list rebuilt with UsageModel.CREATOR. The Parcel order differs from the order in which the
 * fields are declared, so the constructor and writeToParcel must always be edited together.
 */
package com.zenratec.antisocial_personal.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainStatsModel implements Parcelable {

    @SerializedName("days_till_trial_end") private int                 daysTillTrialEnd;
    @SerializedName("tip_of_the_day") private String                 tipOfTheDay;
    @SerializedName("unlocks") private UnlockModel           unlocks;
    @SerializedName("user_score") private ScoreModel            userScore;
    @SerializedName("favorite_app") private FavoriteAppModel      favoriteApp;
    @SerializedName("usage") private List<UsageModel>       usages;
    @SerializedName("avg_social") private AverageSocialModel    averageSocial;
    @SerializedName("status") private String                 status;
    @SerializedName("social_media") private SocialMediaModel      socialMedia;

    /**
     * The stream order is: an int, then two strings (tip, then status), then three nested
     * Parcelables, then the typed usage list, then two more Parcelables. This is exactly the order
     * writeToParcel uses.
     */
    protected MainStatsModel(Parcel in) {
        daysTillTrialEnd = in.readInt();
        tipOfTheDay = in.readString();
        status = in.readString();
        unlocks = in.readParcelable(UnlockModel.class.getClassLoader());
        userScore = in.readParcelable(ScoreModel.class.getClassLoader());
        favoriteApp = in.readParcelable(FavoriteAppModel.class.getClassLoader());
        // Returns null when writeTypedList was given a null list, so getUsages can return null
        // after a round trip as well as after JSON that has no "usage" key.
        usages = in.createTypedArrayList(UsageModel.CREATOR);
        averageSocial = in.readParcelable(AverageSocialModel.class.getClassLoader());
        socialMedia = in.readParcelable(SocialMediaModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // daysTillTrialEnd is a primitive int, so a missing JSON key leaves it at 0, and that 0 is
        // parcelled like any other value.
        dest.writeInt(daysTillTrialEnd);
        dest.writeString(tipOfTheDay);
        dest.writeString(status);
        dest.writeParcelable(unlocks, flags);
        dest.writeParcelable(userScore, flags);
        dest.writeParcelable(favoriteApp, flags);
        dest.writeTypedList(usages);
        dest.writeParcelable(averageSocial, flags);
        dest.writeParcelable(socialMedia, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainStatsModel> CREATOR = new Creator<MainStatsModel>() {
        @Override
        public MainStatsModel createFromParcel(Parcel in) {
            return new MainStatsModel(in);
        }

        @Override
        public MainStatsModel[] newArray(int size) {
            return new MainStatsModel[size];
        }
    };

    public int getDaysTillTrialEnd() {
        return daysTillTrialEnd;
    }

    public String getTipOfTheDay() {
        return tipOfTheDay;
    }

    public UnlockModel getUnlocks() {
        return unlocks;
    }

    public ScoreModel getUserScore() {
        return userScore;
    }

    public FavoriteAppModel getFavoriteApp() {
        return favoriteApp;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this model.
     */
    public List<UsageModel> getUsages() {
        return usages;
    }

    public SocialMediaModel getSocialMedia() {
        return socialMedia;
    }
}
