/*
 * Labels launch-count axis values as whole numbers with no decimals.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class TimesLaunchedFormater implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 3.9 shows as "3" and -0.5 as "0".
        int times = (int) value;
        return String.valueOf(times);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
