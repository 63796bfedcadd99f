/*
 * Holds the remaining timer time. Saving sets blocking mode 10005 and stores the end time as the
 * current System.currentTimeMillis() value plus timeLeft.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import com.google.gson.annotations.SerializedName;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;

public class TimerModel {

    @SerializedName("time_left")
    private long timeLeft;

    public TimerModel(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void saveInPreferences() {
        PrefsUtils.setModeBlocking(10005);
        PrefsUtils.setEndTimerBlocking(System.currentTimeMillis() + timeLeft);
    }
}
