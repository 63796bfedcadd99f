/*
 * Maps x-axis positions to day/month labels from a list of daily launch models, and setList
 * replaces the list between chart draws. A bounds check, not exception handling, decides when a
 * label is blank.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.logic.model.chart.InnerDailyLaunchesModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayLaunchedAxisValueFormatter implements IAxisValueFormatter {

    private List<InnerDailyLaunchesModel> mList;

    private SimpleDateFormat mDateFormater = new SimpleDateFormat("d/M", Locale.US);
    Date date = new Date();

    public DayLaunchedAxisValueFormatter(BarLineChartBase<?> chart, List<InnerDailyLaunchesModel> list) {
        mList = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Positions are one-based: x value 1 maps to element 0, and 0 gives -1 and therefore an
        // empty label.
        int index = (int) value - 1;
        // A null list, a negative index, or an index at or past the list size all fall through to
        // the empty string.
        if (mList != null && index >= 0 && mList.size() > index) {
            date.setTime(mList.get(index).getDate());
            return mDateFormater.format(date);
        }
        return "";
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    public void setList(List<InnerDailyLaunchesModel> unlockModels) {
        mList = unlockModels;
    }
}
