/*
 * Adds a hidden spinner child. While it is visible, only the spinner is drawn and laid out,
 * centred in the padding, and the view takes its height from the parent. While hidden, each draw
 * pass reads PrefsUtils.getModeBlocking(): in mode 10006 the top padding becomes height_disable
 * and a shadow_color rectangle covers all children. In any other mode the top padding returns to
 * its value at construction.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;

public class LinearLayoutWithProgressAndShadow extends LinearLayout {
    private ProgressBar mProgress;
    private Paint mPaintShadow = new Paint();
    private int mPadding;
    private int startPadding;

    public LinearLayoutWithProgressAndShadow(Context context) {
        super(context);
        initProgress(context);
    }

    public LinearLayoutWithProgressAndShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    public LinearLayoutWithProgressAndShadow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgress(context);
    }

    //Блокируем прорисовку видов за исключением индикатора прогресса, пока индикатор показан.
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (mProgress.getVisibility() == VISIBLE) {
            if (mProgress == child) {
                return super.drawChild(canvas, child, drawingTime);
            } else {
                return true;
            }
        } else {
            if (PrefsUtils.getModeBlocking() == 10006) {
                // This runs for each child drawn, before deciding whether to draw it; a changed
                // padding reaches the children through the layout pass setPadding requests.
                setPadding(getPaddingLeft(), mPadding, getPaddingRight(), getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), startPadding, getPaddingRight(), getPaddingBottom());
            }
            if (mProgress == child) {
                return true;
            } else {
                return super.drawChild(canvas, child, drawingTime);
            }
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        // Drawn after dispatchDraw has drawn the children, so the shadow covers them across the
        // whole canvas, padding included.
        super.dispatchDraw(canvas);
        if (PrefsUtils.getModeBlocking() == 10006) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mPaintShadow);
        }
    }

    public void showProgress(boolean isShow) {
        if (isShow) {
            mProgress.setVisibility(VISIBLE);
        } else {
            mProgress.setVisibility(GONE);
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mProgress.getVisibility() == VISIBLE) {
            int wSpec = getMeasuredWidth();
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
            // Centred on the width and on the padded height; width 400 and a 48 px spinner give
            // left 176 and right 224.
            mProgress.layout(getMeasuredWidth() / 2 - mProgress.getMeasuredWidth() / 2,
                    paddingTop + (getMeasuredHeight() - paddingTop - getPaddingBottom()) / 2 - mProgress.getMeasuredHeight() / 2,
                    getMeasuredWidth() / 2 + mProgress.getMeasuredWidth() / 2,
                    paddingTop + (getMeasuredHeight() - paddingTop - getPaddingBottom()) / 2 + mProgress.getMeasuredHeight() / 2);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    private void initProgress(Context context) {
        mPaintShadow.setColor(ContextCompat.getColor(context, R.color.shadow_color));
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.height_disable);
        // Read after the super constructor, so it holds the top padding from XML attributes or
        // style; it is restored whenever the mode is not 10006.
        startPadding = getPaddingTop();
        mProgress = new ProgressBar(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mProgress.setLayoutParams(layoutParams);
        mProgress.setVisibility(GONE);
        // Added before any children inflated from XML, so the spinner is the first child.
        super.addView(mProgress);
    }
}
