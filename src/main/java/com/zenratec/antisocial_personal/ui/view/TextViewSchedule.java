/*
 * A text view that is always measured square, with each side 60% of the larger of the width and
 * height found by normal measurement.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewSchedule extends AppCompatTextView {

    public TextViewSchedule(Context context) {
        super(context);
    }

    public TextViewSchedule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewSchedule(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // A normal measurement of 100 wide by 300 high gives 180 by 180, whatever the text needs.
        setMeasuredDimension(result, result);
    }
}
