/*
 * Holds a weekly schedule as seven lists of integers, one for each day from monday to sunday. Gson
 * fills them from day-named JSON keys, or the seven-argument constructor sets them. applySchedule
 * then writes type code 10002 to PreferenceStore and stores each day's list under its own key.
 */
package com.zenratec.antisocial_personal.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenratec.antisocial_personal.util.PreferenceStore;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchedulerBlockingObjectModel implements Parcelable {

    @SerializedName("monday")
    private List<Integer> monday;

    @SerializedName("tuesday")
    private List<Integer> tuesday;

    @SerializedName("wednesday")
    private List<Integer> wednesday;

    @SerializedName("thursday")
    private List<Integer> thursday;

    @SerializedName("friday")
    private List<Integer> friday;

    @SerializedName("saturday")
    private List<Integer> saturday;

    @SerializedName("sunday")
    private List<Integer> sunday;

    /**
     * Takes the lists in week order from monday to sunday and keeps the given references. All
     * seven parameters share one type, so swapping two arguments still compiles but stores those
     * days under the wrong names.
     */
    public SchedulerBlockingObjectModel(List<Integer> monday, List<Integer> tuesday, List<Integer> wednesday,
                                        List<Integer> thursday, List<Integer> friday, List<Integer> saturday,
                                        List<Integer> sunday) {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    public SchedulerBlockingObjectModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SchedulerBlockingObjectModel> CREATOR = new Creator<SchedulerBlockingObjectModel>() {
        @Override
        public SchedulerBlockingObjectModel createFromParcel(Parcel in) {
            return new SchedulerBlockingObjectModel(in);
        }

        @Override
        public SchedulerBlockingObjectModel[] newArray(int size) {
            return new SchedulerBlockingObjectModel[size];
        }
    };

    public void applySchedule() {
        // Type code 10002 is written first. The day lists follow under keys made of the day name
        // plus _array, so monday's list goes under monday_array and sunday's under sunday_array.
        PreferenceStore.setType(10002);

        PreferenceStore.putList("monday_array", monday);
        PreferenceStore.putList("tuesday_array", tuesday);
        PreferenceStore.putList("wednesday_array", wednesday);
        PreferenceStore.putList("thursday_array", thursday);
        PreferenceStore.putList("friday_array", friday);
        PreferenceStore.putList("saturday_array", saturday);
        PreferenceStore.putList("sunday_array", sunday);
    }

}
