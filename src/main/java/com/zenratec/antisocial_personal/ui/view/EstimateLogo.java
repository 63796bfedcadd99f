/*
 * A LinearLayout that paints a white rounded card behind its children, with a logo bitmap centered
 * on the card's top edge. The card starts half a logo below the view top, so the logo overlaps the
 * edge: its top half sits above the card and its bottom half on it. The bitmap, paints and sizes
 * are loaded once in init, and the children are drawn over all of this.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenratec.antisocial_personal.R;

public class EstimateLogo extends LinearLayout {

    private Bitmap logoBitmap;
    private Paint bitmapPaint;
    private int logoSize, cornerRadius;
    private Paint backgroundPaint;

    public EstimateLogo(Context context) {
        super(context);
        init();
    }

    public EstimateLogo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public EstimateLogo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Starting the card at logoSize/2 leaves room for the top half of the logo above it.
        RectF rect = new RectF(0, logoSize / 2, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        // A scaled copy is made on every draw and left to the collector, since a hardware canvas
        // only records it for a later render; logoBitmap itself is kept.
        Bitmap bitmap = Bitmap.createScaledBitmap(logoBitmap, logoSize, logoSize, false);
        // Centered horizontally and drawn at the very top of the view.
        canvas.drawBitmap(bitmap, getWidth() / 2 - logoSize / 2, 0, bitmapPaint);

        // Called after the card and logo. The layout draws its children after onDraw returns, so
        // they appear on top.
        super.onDraw(canvas);
    }

    private void init() {
        // A LinearLayout skips onDraw unless told otherwise, and the card and logo are drawn there.
        setWillNotDraw(false);

        // Decoded once at full resource size; onDraw scales a copy to logoSize on each frame.
        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_logo);
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        // Both sizes are pixel values read from dimension resources, so they follow screen
        // density.
        logoSize = getContext().getResources().getDimensionPixelSize(R.dimen.estimate_logo);
        cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.double_size);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setFilterBitmap(true);
    }
}
