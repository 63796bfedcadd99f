/*
 * Replaces the measured size with a square of 60 percent of the larger measured side.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewSchedule extends ImageView {

    public ImageViewSchedule(Context context) {
        super(context);
    }

    public ImageViewSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewSchedule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int temp;
        // super.onMeasure must run first to supply the sizes; 200 by 100 yields 120 by 120, with
        // the product truncated toward zero.
        if (height > width)
            temp = (int) (height * 0.6);
        else
            temp = (int) (width * 0.6);
        setMeasuredDimension(temp, temp);
    }
}
