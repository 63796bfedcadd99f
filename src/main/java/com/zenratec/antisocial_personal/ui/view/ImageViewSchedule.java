/*
 * An image view that is always measured square, with each side 60% of the larger of the width and
 * height found by normal measurement.
 */
package com.zenratec.antisocial_personal.ui.view;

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

    public ImageViewSchedule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int result = 0;
        if (height > width) {
            result = (int) (height * 0.6);
        } else {
            result = (int) (width * 0.6);
        }
        // A normal measurement of 200 wide by 100 high gives 120 by 120; the other dimension is
        // ignored.
        setMeasuredDimension(result, result);
    }
}
