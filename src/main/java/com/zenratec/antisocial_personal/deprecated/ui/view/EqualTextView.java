/*
 * Measures the view as a square of its larger side and draws its text in white, centred on both
 * axes with its own paint instead of the TextView rendering.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EqualTextView extends AppCompatTextView{

    private Paint textPaint;

    public EqualTextView(Context context) {
        super(context);
        initData();
    }

    public EqualTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public EqualTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The size ignores the measure specs, so 80 by 40 becomes 80 by 80 even under a tighter
        // parent limit.
        if (height > width)
            setMeasuredDimension(height, height);
        else
            setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setTextSize(getTextSize());
        int xPos = (canvas.getWidth() / 2);
        //Высчитываем центр по вертикальной координате
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(getText().toString(), xPos, yPos, textPaint);
    }

    private void initData() {
        textPaint = new Paint();
        textPaint.setARGB(200, 254, 0, 0);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }
}
