/*
 * Turns chart x-axis positions into day/month labels for daily counter data, reading the date of
 * the list entry each position points to. The chart calls getFormattedValue once per label.
 * setList swaps the backing list between draws, and one Date object is reused for every call.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import android.util.Log;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyCounterModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyUnlockAxisValueFormatter implements IAxisValueFormatter {

    private final String LOG_TAG = DailyUnlockAxisValueFormatter.class.getName();

    private List<InnerDailyCounterModel> mList;

    private SimpleDateFormat mDateFormater = new SimpleDateFormat("d/M", Locale.US);
    Date date = new Date();

    public DailyUnlockAxisValueFormatter(BarLineChartBase<?> chart, List<InnerDailyCounterModel> list) {
        mList = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Positions are one-based: x value 1 maps to element 0, and 3.8 truncates to 3 and then
        // maps to element 2.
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

    public void setList(List<InnerDailyCounterModel> list) {
        mList = list;
    }
}
