// Stand-in for MPAndroidChart's Chart (the library is not served here): a plain View that keeps the
// data and settings it is given, draws the data sets as simple bars or lines with the x labels of
// its formatter, and reports a tapped or highlighted value to its listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private Bitmap placeHolder;
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private int maxVisibleValueCount = 100;
    private float extraLeftOffset = 0f;
    private float extraRightOffset = 0f;
    private float extraBottomOffset = 0f;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setPlaceHolder(Bitmap placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * The stand-in does not animate: the data shows at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void enableScroll() {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
    }

    /**
     * Selects the entry at x of the given data set and tells the listener; an x or data set that
     * does not exist clears the selection.
     */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry entry = null;
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (set.getEntryForIndex(i).getX() == x) entry = set.getEntryForIndex(i);
            }
        }
        highlighted = entry == null ? null : new Highlight(x, dataSetIndex);
        if (selectionListener != null) {
            if (entry == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highlighted);
        }
        invalidate();
    }

    /**
     * A tap selects the entry of the first data set nearest to it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || mData.getDataSetCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTapEnabled) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
            float tapped = xMin() + (event.getX() / getWidth()) * (xMax() - xMin());
            Entry nearest = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(entry.getX() - tapped) < Math.abs(nearest.getX() - tapped)) {
                    nearest = entry;
                }
            }
            // A tap on the value already selected selects it again and tells the listener once
            // more, while MPAndroidChart clears the selection instead and calls onNothingSelected.
            if (nearest != null) highlightValue(nearest.getX(), 0);
        }
        return true;
    }

    protected float xMin() {
        float min = Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) min = Math.min(min, set.getEntryForIndex(i).getX());
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    protected float xMax() {
        float max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getX());
        }
        return max == -Float.MAX_VALUE ? 1f : max;
    }

    protected float yMax() {
        float max = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        return max == 0f ? 1f : max;
    }

    /**
     * Draws the no-data text, or the data sets with the x labels under them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Only the data and the x labels reach the canvas; the description, value labels and grid
        // lines are never drawn, unlike MPAndroidChart, which draws them when enabled.
        super.onDraw(canvas);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.getTextSize() * getResources().getDisplayMetrics().density);
        if (mData == null || mData.getDataSetCount() == 0) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float labelHeight = paint.getTextSize() + extraBottomOffset;
        float plotHeight = getHeight() - labelHeight;
        float left = extraLeftOffset;
        float plotWidth = getWidth() - extraLeftOffset - extraRightOffset;
        float xMin = xMin() - 0.5f;
        float xMax = xMax() + 0.5f;
        // Values are scaled from zero up to the largest y, not over the y axis range, so axis
        // minimum, axis maximum and spaceTop leave the plot unchanged, unlike MPAndroidChart.
        float yMax = yMax();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            drawDataSet(canvas, set, left, plotWidth, plotHeight, xMin, xMax, yMax);
        }
        IDataSet<? extends Entry> first = mData.getDataSetByIndex(0);
        // One label per entry of the first data set is drawn below the plot whatever the axis
        // position, label count or granularity, while MPAndroidChart spaces labels by those
        // settings and puts them at the top by default.
        if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
            paint.setColor(xAxis.getTextColor());
            for (int i = 0; i < first.getEntryCount(); i++) {
                float x = first.getEntryForIndex(i).getX();
                String label = xAxis.getValueFormatter().getFormattedValue(x, xAxis);
                canvas.drawText(label.replace('\n', ' '), left + (x - xMin) / (xMax - xMin) * plotWidth,
                        getHeight() - extraBottomOffset, paint);
            }
        }
    }

    protected abstract void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set, float left, float plotWidth,
                                        float plotHeight, float xMin, float xMax, float yMax);
}
