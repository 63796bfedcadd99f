// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here): the base class of
// the app's axis label formatters; without an override a position prints as its number.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.valueOf(value);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
