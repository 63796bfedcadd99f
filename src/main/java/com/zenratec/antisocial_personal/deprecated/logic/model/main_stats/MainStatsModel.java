/*
 * Gathers the main statistics response into one object, all mapped from JSON by Gson. It holds
 * trial days left, a tip and a status, plus nested UnlockModel, ScoreModel, FavoriteAppModel, a
 * list of UsageModel, AverageSocialModel and SocialMediaModel. It is Parcelable: writeToParcel and
 * the Parcel constructor reached through CREATOR serialize those nine fields in one fixed
 * sequence, and each nested object uses its own writeToParcel and CREATOR. The primaryKey field
 * carries no @SerializedName, is not parceled, and starts at PK_SINGLE.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model.main_stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainStatsModel implements Parcelable {

    /**
     * Key value 1, which every new instance starts with. setPrimaryKey is the only shown way to
     * change it.
     */
    public static final int PK_SINGLE = 1;
    private int primaryKey = PK_SINGLE;

    @SerializedName(value = "days_till_trial_end")
    private int dayTrialLeft;

    @SerializedName(value = "tip_of_the_day")
    private String tipOfDay;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "unlocks")
    private UnlockModel unlocks;

    @SerializedName(value = "user_score")
    private ScoreModel score;

    @SerializedName(value = "favorite_app")
    private FavoriteAppModel favoriteApp;

    @SerializedName(value = "usage")
    private List<UsageModel> usage;

    @SerializedName(value = "avg_social")
    private AverageSocialModel avgSocial;

    @SerializedName(value = "social_media")
    private SocialMediaModel socialMedia;

    public MainStatsModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, two strings, three nested
     * Parcelables, the typed usage list, then two more Parcelables. A read out of step would hand
     * one field's bytes to the next.
     */
    protected MainStatsModel(Parcel in) {
        dayTrialLeft = in.readInt();
        tipOfDay = in.readString();
        status = in.readString();
        unlocks = in.readParcelable(UnlockModel.class.getClassLoader());
        score = in.readParcelable(ScoreModel.class.getClassLoader());
        favoriteApp = in.readParcelable(FavoriteAppModel.class.getClassLoader());
        // createTypedArrayList rebuilds each UsageModel through UsageModel.CREATOR and returns
        // null if the list was written as null.
        usage = in.createTypedArrayList(UsageModel.CREATOR);
        avgSocial = in.readParcelable(AverageSocialModel.class.getClassLoader());
        socialMedia = in.readParcelable(SocialMediaModel.class.getClassLoader());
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

    public int getDayTrialLeft() {
        return dayTrialLeft;
    }

    public void setDayTrialLeft(int dayTrialLeft) {
        this.dayTrialLeft = dayTrialLeft;
    }

    public String getTipOfDay() {
        return tipOfDay;
    }

    public void setTipOfDay(String tipOfDay) {
        this.tipOfDay = tipOfDay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UnlockModel getUnlocks() {
        return unlocks;
    }

    public void setUnlocks(UnlockModel unlocks) {
        this.unlocks = unlocks;
    }

    public ScoreModel getScore() {
        return score;
    }

    public void setScore(ScoreModel score) {
        this.score = score;
    }

    public FavoriteAppModel getFavoriteApp() {
        return favoriteApp;
    }

    public void setFavoriteApp(FavoriteAppModel favoriteApp) {
        this.favoriteApp = favoriteApp;
    }

    public List<UsageModel> getUsage() {
        return usage;
    }

    public void setUsage(List<UsageModel> usage) {
        this.usage = usage;
    }

    public AverageSocialModel getAvgSocial() {
        return avgSocial;
    }

    public void setAvgSocial(AverageSocialModel avgSocial) {
        this.avgSocial = avgSocial;
    }

    public SocialMediaModel getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(SocialMediaModel socialMedia) {
        this.socialMedia = socialMedia;
    }

    /**
     * The Parcel constructor does not read primaryKey, so a copy rebuilt from a parcel holds
     * PK_SINGLE whatever the sender had set.
     */
    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor. To add a field, write it and
        // read it at the same position in both.
        dest.writeInt(dayTrialLeft);
        dest.writeString(tipOfDay);
        dest.writeString(status);
        // writeParcelable stores each nested object's class name before its fields, so
        // readParcelable can find its CREATOR with the given class loader. A null nested object is
        // written as a null marker.
        dest.writeParcelable(unlocks, flags);
        dest.writeParcelable(score, flags);
        dest.writeParcelable(favoriteApp, flags);
        dest.writeTypedList(usage);
        dest.writeParcelable(avgSocial, flags);
        dest.writeParcelable(socialMedia, flags);
    }

    @Override
    public String toString() {
        return "MainStatsModel{" +
                "primaryKey=" + primaryKey +
                ", dayTrialLeft=" + dayTrialLeft +
                ", tipOfDay='" + tipOfDay + '\'' +
                ", status='" + status + '\'' +
                ", unlocks=" + unlocks +
                ", score=" + score +
                ", favoriteApp=" + favoriteApp +
                ", usage=" + usage +
                ", avgSocial=" + avgSocial +
                ", socialMedia=" + socialMedia +
                '}';
    }
}
