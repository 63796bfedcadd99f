/*
 * Draws a ProgressBar in its usual way, then writes the labels from the user_score_array string
 * resource evenly spaced across the width between the paddings, with their baselines on the bottom
 * edge. Each label is filled with a horizontal green-blue-red gradient that spans the whole view
 * width. setProgress caps values at 100 before passing them on.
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

public class UserDigitProgressBar extends ProgressBar {
    private Paint paint;
    private String[] scoreLabels;
    private float textScale = 1f;

    private Context context;

    public UserDigitProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public UserDigitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public UserDigitProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalWidth = getMeasuredWidth();
        int totalHeight = getMeasuredHeight();
        int leftXOffset = getPaddingLeft();
        int rightXOffset = getPaddingRight();
        int max = getMax();
        // Labels sit at even steps of (width - paddings) / (count - 1), so the array is expected
        // to hold at least two. E.g. width 500, 20 px paddings and 5 labels give a 115 px step
        // with labels at x = 20, 135, 250, 365 and 480, centred on those points.
        float textIntervalWidth = ((float) getWidth() - leftXOffset - rightXOffset) / (scoreLabels.length - 1);

        for (int i = 0; i < scoreLabels.length; i++) {
            setGradientText(scoreLabels[i]);
            // The y value is the full measured height, so each label's baseline rests on the
            // view's bottom edge.
            canvas.drawText(scoreLabels[i], leftXOffset + i * textIntervalWidth, totalHeight, paint);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Any value above 100 becomes 100, whatever getMax returns; lower values pass through
        // unchanged.
        int myProgress = progress > 100 ? 100 : progress;
        super.setProgress(myProgress);
    }

    private void initPaints() {
        // The labels are loaded once at construction, so later resource changes need a new view.
        scoreLabels = context.getResources().getStringArray(R.array.user_score_array);

        paint = new Paint();
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pb_text));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void setGradientText(String scoreText) {
        Rect bounds = new Rect();
        paint.getTextBounds(scoreText, 0, scoreText.length(), bounds);

        // The gradient spans x = 0 to the view width in view coordinates, so each label takes the
        // colours found where it sits; MIRROR reflects the colours beyond that span.
        LinearGradient gradient = new LinearGradient(0, 0,
                getWidth(), 0, new int[]{
                Color.parseColor("#6da585"),
                Color.parseColor("#66aff2"),
                Color.parseColor("#ff0000")},
                null, Shader.TileMode.MIRROR);

        paint.setShader(gradient);
    }
}
