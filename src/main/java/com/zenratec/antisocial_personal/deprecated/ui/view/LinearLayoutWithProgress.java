/*
 * Adds a spinner child at construction, hidden until showProgress(true). While it is visible,
 * drawChild draws only the spinner and the ll_disable_app child, onMeasure takes its height from
 * the parent, and onLayout places only the spinner, centred inside the padding. When hidden, the
 * spinner is skipped in drawing and layout falls back to LinearLayout.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenratec.antisocial_personal.R;

public class LinearLayoutWithProgress extends LinearLayout {
    private ProgressBar mProgress;

    public LinearLayoutWithProgress(Context context) {
        super(context);
        initProgress(context);
    }

    public LinearLayoutWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    public LinearLayoutWithProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgress(context);
    }

    //Блокируем прорисовку видов за исключением индикатора прогресса и ll_disable_app, пока индикатор показан.
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (mProgress.getVisibility() == VISIBLE) {
            if (mProgress == child) {
                return super.drawChild(canvas, child, drawingTime);
            } else if (child.getId() == R.id.ll_disable_app) {
                return super.drawChild(canvas, child, drawingTime);
            } else {
                // Other children are skipped without drawing; they keep their last positions,
                // since onLayout does not place them while the spinner shows.
                return true;
            }
        } else if (mProgress == child) {
            return true;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }

    public void showProgress(boolean isShow) {
        if (isShow)
            mProgress.setVisibility(VISIBLE);
        else
            mProgress.setVisibility(GONE);
        // invalidate forces a redraw so the drawChild filter applies at once.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mProgress.getVisibility() == VISIBLE) {
            int wSpec = getMeasuredWidth();
            // The parent is cast to View and its measured height is taken, so the spinner can
            // centre over the parent's full height.
            int hSpec = ((View) getParent()).getMeasuredHeight();
            // measure for MATCH_PARENT
            hSpec = MeasureSpec.makeMeasureSpec(hSpec, MeasureSpec.EXACTLY);
            setMeasuredDimension(wSpec, hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mProgress.getVisibility() == VISIBLE) {
            // place progress bar at the center
            int paddingTop = getPaddingTop();
            mProgress.layout(
                    getMeasuredWidth() / 2 - mProgress.getMeasuredWidth() / 2,
                    paddingTop + (getMeasuredHeight() - paddingTop - getPaddingBottom()) / 2 - mProgress.getMeasuredHeight() / 2,
                    getMeasuredWidth() / 2 + mProgress.getMeasuredWidth() / 2,
                    paddingTop + (getMeasuredHeight() - paddingTop - getPaddingBottom()) / 2 + mProgress.getMeasuredHeight() / 2);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    private void initProgress(Context context) {
        mProgress = new ProgressBar(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mProgress.setLayoutParams(layoutParams);
        mProgress.setVisibility(GONE);
        // Added before any children inflated from XML, so the spinner is the first child.
        super.addView(mProgress);
    }
}
