// Stand-in for MPAndroidChart's LineChart (the library is not served here): draws each data set
// as a plain polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Straight segments are drawn with mode, circles, line width and fill ignored, while
     * MPAndroidChart draws circles at points by default and curves in CUBIC_BEZIER mode.
     */
    @Override
    protected void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, float left, float plotWidth,
                               float plotHeight, float xMin, float xMax, float yMax) {
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry from = set.getEntryForIndex(i - 1);
            Entry to = set.getEntryForIndex(i);
            canvas.drawLine(
                    left + (from.getX() - xMin) / (xMax - xMin) * plotWidth,
                    plotHeight - from.getY() / yMax * plotHeight,
                    left + (to.getX() - xMin) / (xMax - xMin) * plotWidth,
                    plotHeight - to.getY() / yMax * plotHeight,
                    paint);
        }
    }
}
