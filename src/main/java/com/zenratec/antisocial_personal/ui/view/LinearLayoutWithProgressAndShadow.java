/*
 * A LinearLayout with a built-in hidden ProgressBar, toggled by setProgressVisible, that also
 * reacts to the value of PreferenceStore.getState(). While the bar is shown, only the bar is
 * drawn, the layout takes its parent's height, and the bar is centred within the padding.
 * Otherwise every other child is drawn normally. When the state equals 10006, the top padding
 * switches to R.dimen.height_disable and a shadow-coloured rectangle is painted over all children.
 * For any other state the padding returns to the top padding captured at construction.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.util.PreferenceStore;

public class LinearLayoutWithProgressAndShadow extends LinearLayout {

    private Paint shadowPaint = new Paint();
    private ProgressBar progressBar;

    private int disabledPaddingTop;
    private int defaultPaddingTop;

    public LinearLayoutWithProgressAndShadow(Context context) {
        super(context);
        initView(context);
    }

    public LinearLayoutWithProgressAndShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinearLayoutWithProgressAndShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = true;

        if(progressBar.getVisibility() == VISIBLE){
            if(progressBar == child){
                result = super.drawChild(canvas, child, drawingTime);
            }
        } else {
            // The padding is re-chosen for each child on every draw, so a state change shows up at
            // the next draw; a changed padding also asks for a new layout.
            if(PreferenceStore.getState() == 10006){
                setPadding(getPaddingLeft(), disabledPaddingTop, getPaddingRight(), getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), defaultPaddingTop, getPaddingRight(), getPaddingBottom());
            }
            if(progressBar != child) {
                result = super.drawChild(canvas, child, drawingTime);
            }
        }

        return result;
    }

    /**
     * Painting after super.dispatchDraw places the shadow on top of every child.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(PreferenceStore.getState() == 10006){
            // The rectangle uses the canvas size, so it covers the whole drawing area, padding
            // included.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), shadowPaint);
        }
    }

    /**
     * Passing true shows the bar and false hides it with GONE; invalidate makes the new drawing
     * rule take effect.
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
        // Takes the height from the parent's last measurement, so the parent must be a View.
        if(progressBar.getVisibility() == VISIBLE){
            setMeasuredDimension(
                    getMeasuredWidth(),
                    ((View)getParent()).getMeasuredHeight()
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(progressBar.getVisibility() == VISIBLE) {
            int paddingTop = getPaddingTop();
            // Centres the bar horizontally and vertically between the top and bottom padding; the
            // other children are not laid out again while it shows.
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

    private void initView(Context context){
        shadowPaint.setColor(ContextCompat.getColor(context, R.color.shadow_color));
        disabledPaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.height_disable);
        // Read after the super constructor has applied the XML attributes, so this saves the
        // padding from the layout file and restores it whenever the state is not 10006.
        defaultPaddingTop = getPaddingTop();
        progressBar = new ProgressBar(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setVisibility(GONE);
        super.addView(progressBar);
    }
}
