/*
 * Holds a weekly blocking schedule as seven lists of integers, one per weekday. Gson maps them
 * from the "monday" to "sunday" keys, or the constructor passes them in. saveSchedulerInPreference
 * sets blocking mode code 10002 and then stores each day's list under its own preference key
 * through PrefsUtils.setStringArrayPref. The getters and setters return and replace the list
 * objects themselves, so a change made to a returned list shows in the model.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;

import java.util.List;

public class SchedulerBlockingObjectModel implements Parcelable {
    /**
     * Each day holds its values as Integer objects, which Gson fills from the JSON array under
     * that day's key.
     */
    @SerializedName("monday")
    private List<Integer> listMonday;

    @SerializedName("tuesday")
    private List<Integer> listTuesday;

    @SerializedName("wednesday")
    private List<Integer> listWednesday;

    @SerializedName("thursday")
    private List<Integer> listThursday;

    @SerializedName("friday")
    private List<Integer> listFriday;

    @SerializedName("saturday")
    private List<Integer> listSaturday;

    @SerializedName("sunday")
    private List<Integer> listSunday;

    /**
     * The parameters run Monday through Sunday. Each list is kept as the same object the caller
     * passed, so the caller's later changes show in this model, and a null argument stays null.
     */
    public SchedulerBlockingObjectModel(List<Integer> listMonday, List<Integer> listTuesday, List<Integer> listWednesday, List<Integer> listThursday, List<Integer> listFriday, List<Integer> listSaturday, List<Integer> listSunday) {
        this.listMonday = listMonday;
        this.listTuesday = listTuesday;
        this.listWednesday = listWednesday;
        this.listThursday = listThursday;
        this.listFriday = listFriday;
        this.listSaturday = listSaturday;
        this.listSunday = listSunday;
    }

    public SchedulerBlockingObjectModel(Parcel in) {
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

    public List<Integer> getListMonday() {
        return listMonday;
    }

    public void setListMonday(List<Integer> listMonday) {
        this.listMonday = listMonday;
    }

    public List<Integer> getListTuesday() {
        return listTuesday;
    }

    public void setListTuesday(List<Integer> listTuesday) {
        this.listTuesday = listTuesday;
    }

    public List<Integer> getListWednesday() {
        return listWednesday;
    }

    public void setListWednesday(List<Integer> listWednesday) {
        this.listWednesday = listWednesday;
    }

    public List<Integer> getListThursday() {
        return listThursday;
    }

    public void setListThursday(List<Integer> listThursday) {
        this.listThursday = listThursday;
    }

    public List<Integer> getListFriday() {
        return listFriday;
    }

    public void setListFriday(List<Integer> listFriday) {
        this.listFriday = listFriday;
    }

    public List<Integer> getListSaturday() {
        return listSaturday;
    }

    public void setListSaturday(List<Integer> listSaturday) {
        this.listSaturday = listSaturday;
    }

    public List<Integer> getListSunday() {
        return listSunday;
    }

    public void setListSunday(List<Integer> listSunday) {
        this.listSunday = listSunday;
    }

    /**
     * Writes mode code 10002 first, then seven preference entries. Each key is the lower-case day
     * name plus "_array"; for example, the Friday list goes under "friday_array". Each entry is
     * written from whatever the field holds at call time, passed on as is, including null.
     */
    public void saveSchedulerInPreference() {
        PrefsUtils.setModeBlocking(10002);

        PrefsUtils.setStringArrayPref("monday_array", listMonday);

        PrefsUtils.setStringArrayPref("tuesday_array", listTuesday);

        PrefsUtils.setStringArrayPref("wednesday_array", listWednesday);

        PrefsUtils.setStringArrayPref("thursday_array", listThursday);

        PrefsUtils.setStringArrayPref("friday_array", listFriday);

        PrefsUtils.setStringArrayPref("saturday_array", listSaturday);

        PrefsUtils.setStringArrayPref("sunday_array", listSunday);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
