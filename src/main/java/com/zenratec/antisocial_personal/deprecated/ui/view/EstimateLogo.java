package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenratec.antisocial_personal.R;

/**
 * White rounded card whose top starts halfway down the logo, with the logo centred on top so it
 * overlaps the card edge.
 */
public class EstimateLogo extends LinearLayout {

    private Bitmap source;
    private Paint paintBitmap;
    private Paint paintBack;
    private int imSize;
    private int sizeRound;

    public EstimateLogo(Context context) {
        super(context);
        init();
    }

    public EstimateLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EstimateLogo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void onDraw(Canvas canvas) {
        // канвас для рисунка образка
        canvas.drawRoundRect(new RectF(0, imSize / 2, getWidth(), getHeight()), sizeRound, sizeRound, paintBack);
        // A scaled copy is made on every draw and left to the collector, since a hardware canvas
        // only records it for a later render. The decoded source stays for the next frame.
        Bitmap bitmap = Bitmap.createScaledBitmap(this.source, imSize, imSize, false);
        canvas.drawBitmap(bitmap, getWidth() / 2 - imSize / 2, 0, paintBitmap);
        // Runs after the card and logo, so anything the layout itself draws lands on top of them.
        super.onDraw(canvas);
    }

    private void init() {
        // A LinearLayout skips onDraw unless told otherwise, and the card and logo are drawn there.
        setWillNotDraw(false);
        source = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_logo);
        paintBitmap = new Paint(Paint.FILTER_BITMAP_FLAG);
        paintBitmap.setAntiAlias(true);
        paintBitmap.setDither(true);
        paintBitmap.setFilterBitmap(true);
        // imSize sets both the logo size and the card's top offset (imSize / 2).
        imSize = getContext().getResources().getDimensionPixelSize(R.dimen.estimate_logo);
        sizeRound = getContext().getResources().getDimensionPixelSize(R.dimen.double_size);
        paintBack = new Paint();
        paintBack.setColor(Color.WHITE);
        paintBack.setAntiAlias(true);
        paintBack.setDither(true);
        paintBack.setFilterBitmap(true);
    }

}
