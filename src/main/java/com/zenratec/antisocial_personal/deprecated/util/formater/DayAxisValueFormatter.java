/*
 * Turns chart x-axis positions into day/month labels for daily statistic data, using the date of
 * the list entry each position points to. The chart calls getFormattedValue once per label.
 * setList replaces the list between draws, and a single Date object is refilled on each call.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import android.util.Log;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyStatisticModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    private final String LOG_TAG = DayAxisValueFormatter.class.getName();

    private List<InnerDailyStatisticModel> mList;

    private SimpleDateFormat mDateFormater = new SimpleDateFormat("d/M", Locale.US);
    Date date = new Date();

    public DayAxisValueFormatter(BarLineChartBase<?> chart, List<InnerDailyStatisticModel> list) {
        mList = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Positions are one-based: x value 1 reads element 0, and 2.9 truncates to 2 and reads
        // element 1.
        int index = (int) value - 1;
        try {
            date.setTime(mList.get(index).getDate());
            return mDateFormater.format(date);
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return "";
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    public void setList(List<InnerDailyStatisticModel> list) {
        mList = list;
    }
}
