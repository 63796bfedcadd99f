/*
 * Draws an AppCompatTextView as usual, then outlines the whole view with a rounded rectangle in
 * the current default text colour, so the border always matches the text. The stroke width and
 * corner radius come from dimension resources read once at construction.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.R;

public class TextViewStatusUsage extends AppCompatTextView {
    Paint strokePaint;
    private int radius;

    public TextViewStatusUsage(Context context) {
        super(context);
        initPaints();

    }

    public TextViewStatusUsage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }

    public TextViewStatusUsage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the outline is painted on top of the text and background.
        super.onDraw(canvas);
        // Read on every draw, so a later setTextColor also recolours the border without any other
        // call.
        strokePaint.setColor(getTextColors().getDefaultColor());
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, strokePaint);
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.width_status_line));
        // Stored as a pixel size and used for both the x and y corner radius.
        radius = getContext().getResources().getDimensionPixelSize(R.dimen.radius_round_status);
    }
}
