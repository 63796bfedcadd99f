// Stand-in for MPAndroidChart's BarChart (the library is not served here): draws each entry as a
// plain bar of the data's bar width.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These flags are stored but never read: the stub draws no shadows or value labels, unlike
     * MPAndroidChart, which draws values above bars by default.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, float left, float plotWidth,
                               float plotHeight, float xMin, float xMax, float yMax) {
        float halfBar = mData.getBarWidth() / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            canvas.drawRect(
                    left + (entry.getX() - halfBar - xMin) / (xMax - xMin) * plotWidth,
                    plotHeight - entry.getY() / yMax * plotHeight,
                    left + (entry.getX() + halfBar - xMin) / (xMax - xMin) * plotWidth,
                    plotHeight,
                    paint);
        }
    }
}
