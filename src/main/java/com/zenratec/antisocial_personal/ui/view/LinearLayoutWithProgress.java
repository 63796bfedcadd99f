/*
 * A LinearLayout that owns an extra ProgressBar child, created hidden at construction and switched
 * on or off with setProgressVisible. While the bar is shown, drawing is limited to the bar and any
 * child with id ll_disable_app. In the same state the layout stretches to its parent's height and
 * lays out only the bar, centred inside the padding. When the bar is hidden, normal measuring,
 * layout and drawing apply, and the bar is skipped.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenratec.antisocial_personal.R;

public class LinearLayoutWithProgress extends LinearLayout {

    private ProgressBar progressBar;

    public LinearLayoutWithProgress(Context context) {
        super(context);
        initProgressBar(context);
    }

    public LinearLayoutWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context);
    }

    public LinearLayoutWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressBar(context);
    }

    /**
     * Returning true without calling super simply leaves that child undrawn for this pass.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = true;

        if(progressBar.getVisibility() == VISIBLE){
            if(progressBar == child){
                result = super.drawChild(canvas, child, drawingTime);
            } else {
                if(child.getId() == R.id.ll_disable_app){
                    result = super.drawChild(canvas, child, drawingTime);
                }
            }
        } else {
            if(progressBar != child) {
                result = super.drawChild(canvas, child, drawingTime);
            }
        }

        return result;
    }

    /**
     * Passing true shows the bar and false hides it with GONE; the invalidate makes drawChild pick
     * up the new filtering.
     */
    public void setProgressVisible(boolean invisible){
        if(invisible){
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(progressBar.getVisibility() == VISIBLE){
            // Takes the height from the parent's last measurement, so the parent must be a View.
            setMeasuredDimension(
                    getMeasuredWidth(),
                    ((View)getParent()).getMeasuredHeight()
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the bar is positioned in this state; other children are not laid out again and keep
        // their previous positions.
        if(progressBar.getVisibility() == VISIBLE) {
            int paddingTop = getPaddingTop();
            // Centres the bar between the paddings: with a height of 500, top padding 20, bottom
            // padding 0 and a 48-pixel bar, its top is 20 + 240 - 24 = 236.
            progressBar.layout (
                    getMeasuredWidth() / 2 - (progressBar.getMeasuredWidth() / 2),
                    paddingTop + ((getMeasuredHeight() - paddingTop - getPaddingBottom()) / 2) - (progressBar.getMeasuredHeight() / 2),
                    getMeasuredWidth() / 2 + (progressBar.getMeasuredWidth() / 2),
                    paddingTop + ((getMeasuredHeight() - paddingTop - getPaddingBottom()) / 2) + (progressBar.getMeasuredHeight() / 2)
            );
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    private void initProgressBar(Context context){
        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(layoutParams);
        // As GONE, the bar is ignored by LinearLayout's own measuring and layout until it is
        // shown.
        progressBar.setVisibility(GONE);
        super.addView(progressBar);
    }
}
