/*
 * Converts hour-of-day axis positions into 12-hour clock labels with am/pm suffixes taken from the
 * string resources of the Context passed in. Positions 1 to 24 stand for hours 0 to 23. Positions
 * 0 and 25 act as blank padding at the ends of the axis.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenratec.antisocial_personal.R;

public class HourAxisFormater implements IAxisValueFormatter {

    private final Context context;

    public HourAxisFormater(Context context) {
        this.context = context;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Only the exact values 0 and 25 are blanked; 0.5 still reaches the branch below and
        // truncates to hour 0.
        if (value == 0 || value == 25) {
            return "";
        } else {
            // This shifts to a zero-based hour. Value 1 gives 0, shown as 12 am; 12 gives 11 am;
            // 13 gives 12, shown as 12 pm; 15 gives 14, shown as 2 pm.
            int valueInt = (int) (value - 1);
            if (valueInt == 0) {
                return "12" + context.getString(R.string.am);
            } else if (valueInt < 12) {
                return String.valueOf(valueInt) + context.getString(R.string.am);
            } else if (valueInt == 12) {
                return "12" + context.getString(R.string.pm);
            } else {
                return String.valueOf(valueInt - 12) + context.getString(R.string.pm);
            }
        }
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    private int getDaysForMonth(int month, int year) {
        if (month == 1) { //February
            int mod = Math.abs(year % 400);
            if (year % 4 == 0 && mod != 100 && mod != 200 && mod != 300) {
                return 29;
            } else {
                return 28;
            }
        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
            return 30;
        } else {
            return 31;
        }
    }

    private int determineMonth(int days) {
        int total = 0;
        int month = -1;
        while (total < days) {
            if (++month >= 12) month = 0;
            total += getDaysForMonth(month, determineYear(total));
        }
        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {
        int total = 0;
        for (int i = 0; i < month; ++i) {
            int year = determineYear(total);
            total += getDaysForMonth(i % 12, year);
        }
        return days - total;
    }

    private int determineYear(int days) {
        if (days <= 366) {
            return 2016;
        } else if (days <= 730) {
            return 2017;
        } else if (days <= 1094) {
            return 2018;
        } else return days <= 1458 ? 2019 : 2020;
    }
}
