/*
 * Labels x-axis positions with a two-digit day/month date taken from the usage list set through
 * setList, reusing one Date between calls. setList has to run before the first label is requested,
 * because the list starts null and size() would throw.
 */
package com.zenratec.antisocial_personal.deprecated.util.formater;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zenratec.antisocial_personal.deprecated.logic.model.main_stats.UsageModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayHomeFormater implements IAxisValueFormatter {

    private List<UsageModel> list;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM", Locale.US);
    Date date = new Date();

    private SimpleDateFormat mDateFormater = new SimpleDateFormat("d", Locale.US);

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // There is no one-based shift here: x value 2 reads element 2.
        int index = (int) value;
        // When the position is past the end, the Date keeps its last value. The label then repeats
        // the previous date, or shows the construction time on the first call.
        if (list.size() > index) {
            date.setTime(list.get(index).getDate());
        }
        return simpleDateFormat.format(date);
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    public void setList(List<UsageModel> list) {
        this.list = list;
    }
}
