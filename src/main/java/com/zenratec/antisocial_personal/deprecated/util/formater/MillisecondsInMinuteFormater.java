/*
 * Labels an axis whose values are millisecond durations with a whole-minute count followed by the
 * minute suffix from resources.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.Constant;

public class MillisecondsInMinuteFormater implements IAxisValueFormatter {

    private final Context context;

    public MillisecondsInMinuteFormater(Context context) {
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Dividing by the milliseconds-per-minute constant and casting truncates toward zero. A
        // value worth 1.9 minutes shows as 1, and anything under a minute shows as 0.
        int minutes = (int) (value / Constant.Time.MILLISECOND_IN_MINUTE);
        return String.valueOf(minutes).concat(context.getString(R.string.min));
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
