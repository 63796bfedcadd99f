/*
 * A ProgressBar that draws a row of score labels, from a string array resource, along its bottom
 * edge after the normal bar drawing. Each label is tinted by a horizontal gradient spanning the
 * view. setProgress remaps incoming values before storing them, so the bar does not fill linearly.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zenratec.antisocial_personal.R;

public class DigitProgressBar extends ProgressBar {

    private String[] scoreLabels;
    private Context context;
    private Paint paint;
    private float textScale = 1;

    public DigitProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public DigitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public DigitProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();

        final int startPaddingPx = getPaddingLeft();
        final int endPaddingPx = getPaddingRight();

        final int maximumProgress = getMax();

        // Labels are spread evenly across the padded width. Example: width 1000, padding 50 each
        // side, five labels gives a gap of 225, so left-aligned labels start at 50, 275, 500, 725
        // and 950.
        float exactGapWidth = (((float) getWidth() - startPaddingPx - endPaddingPx) / (scoreLabels.length - 1));

        for (int i = 0; i < scoreLabels.length; i++) {
            setGradientText(scoreLabels[i]);
            canvas.drawText(
                    scoreLabels[i],
                    startPaddingPx + (i * exactGapWidth),
                    viewHeight,
                    paint
            );
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        int edit;
        // Values up to 20 are doubled. Higher values map through (p+20)/(max+20)×max, so with max
        // 200, an input of 100 stores (int)(120/220×200) = 109. Inputs above 160 store 200.
        if (progress <= 20) {
            edit = progress * 2;
        } else {
            edit = (int) ((float) (progress + 20) / (getMax() + 20) * getMax());
        }
        super.setProgress((progress > 160) ? 200 : edit);
    }

    /**
     * Labels and the text size are loaded once from resources at construction.
     */
    private void initPaints() {
        scoreLabels = context.getResources().getStringArray(R.array.score_array);
        paint = new Paint();

        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pb_text));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pb_text));
    }

    private void setGradientText(String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The gradient runs from x = 0 to the view width in canvas coordinates. Each label
        // therefore gets the colors at its own position, and MIRROR reflects the pattern beyond
        // that span.
        Shader textShader = new LinearGradient(0, 0, getWidth(), 0,
                new int[]{Color.parseColor("#6da585"), Color.parseColor("#66aff2"), Color.parseColor("#ff0000")},
                null, Shader.TileMode.MIRROR);
        paint.setShader(textShader);
    }
}
