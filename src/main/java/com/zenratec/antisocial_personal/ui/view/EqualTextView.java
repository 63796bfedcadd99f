/*
 * A TextView measured as a square and drawn as a single line of text centered both ways. onMeasure
 * sets both sides to the larger measured dimension, and onDraw replaces the superclass drawing
 * with one drawText call in white.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EqualTextView extends AppCompatTextView {
    private Paint textPaint;

    public EqualTextView(Context context) {
        super(context);
        initPaint();
    }

    public EqualTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EqualTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure, both sides become the larger one. For example, 120×80 becomes
        // 120×120, even if that exceeds the parent's constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int valueHeight = getMeasuredHeight();
        int valueWidth = getMeasuredWidth();
        if (valueHeight > valueWidth) {
            setMeasuredDimension(valueHeight, valueHeight);
        } else {
            setMeasuredDimension(valueWidth, valueWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only this text is drawn, without wrapping.
        textPaint.setTextSize(this.getTextSize());
        int x = canvas.getWidth() / 2;
        // The ascent is negative, so subtracting half of descent+ascent centers the glyphs.
        // Example: ascent −40 and descent 10 put the baseline 15 px below the center.
        int y = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(this.getText().toString(), x, y, textPaint);
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setARGB(200, 254, 0, 0);
        // Center alignment makes x the horizontal midpoint of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }
}
