/*
 * Paints the score_array labels as evenly spaced text along the bottom of a ProgressBar, and
 * remaps incoming progress values before storing them. initData must run in every constructor,
 * because onDraw reads the labels and the text paint it prepares.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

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

    private Paint paint;
    private Context context;
    private String[] mark;
    private float max = 1;
    private float progress;

    public DigitProgressBar(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    public DigitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initData();
    }

    public DigitProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initData();
    }

    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthView = getMeasuredWidth();
        int heightView = getMeasuredHeight();
        int paddingStart = getPaddingLeft();
        int paddingEnd = getPaddingRight();
        int maxProgress = getMax();
        float progress = (float) getWidth();
        // Label spacing splits the width inside the padding into mark.length - 1 gaps, so the
        // first label starts at the left padding and the last at the right padding edge; width
        // 500, paddings 10 and five labels give 120 px.
        progress = (progress - paddingStart - paddingEnd) / (mark.length - 1);
        for (int i = 0; i < mark.length; i++) {
            setGradientText(mark[i]);
            // The baseline is the view's full height, so descenders fall below the view.
            canvas.drawText(mark[i], i * progress + paddingStart, heightView, paint);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Up to 20 the value doubles (10 becomes 20), and above 160 it becomes 200, which
        // ProgressBar clamps to its max. Between those, 20 is added on both sides of the ratio:
        // 100 with max 200 gives 120 / 220 * 200 = 109.
        if (progress <= 20) {
            progress = progress * 2;
        } else if (progress > 160) {
            progress = 200;
        } else {
            float i = (float) progress + 20;
            float max = (float) getMax() + 20;
            progress = (int) (i / max * getMax());
        }
        super.setProgress(progress);
    }

    private void initData() {
        mark = context.getResources().getStringArray(R.array.score_array);
        paint = new Paint();
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pb_text));
        Paint paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setDither(true);
        paintText.setFilterBitmap(true);
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setTextSize(getResources().getDimensionPixelSize(R.dimen.pb_text));
    }

    private void setGradientText(String text) {
        Rect mTextBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), mTextBounds);
        // The gradient spans x 0 to the view width in canvas coordinates, so each label takes the
        // colours at its own position.
        LinearGradient lg = new LinearGradient(0, 0, getWidth(), 0, new int[]{Color.parseColor("#6da585"), Color.parseColor("#66aff2"), Color.parseColor("#ff0000")}, null, Shader.TileMode.MIRROR);
        paint.setShader(lg);
    }

}
