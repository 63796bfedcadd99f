/*
 * A text view that, after its normal text drawing, paints a logo sized from its measured height. A
 * scaled icon bitmap sits centred horizontally, framed by two horizontal lines running from the
 * centre to the right edge and joined by a left half-arc. A bold title is centred to the right of
 * the frame, with a smaller subtitle right-aligned beneath it. A third string runs along the
 * bottom, starting at the frame's left edge. All three strings and the icon come from resources on
 * every draw.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.R;

public class LogoAntiSocial extends AppCompatTextView{
    private Context mContext;
    private Paint linePaint;
    private Paint titlePaint;
    private Paint subtitlePaint;

    public LogoAntiSocial(Context context) {
        super(context);
        mContext = context;
        initPaints();
    }

    public LogoAntiSocial(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaints();
    }

    public LogoAntiSocial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every drawn size follows from logoDim: a height of 90 gives logoDim 75, a stroke of 1, a
        // logoMargin of 8 and an icon side of 59.
        int logoDim = (int) (getMeasuredHeight() * 7.5 / 9);
        int stroke = logoDim / 40;

        int logoMargin = logoDim / 9;
        int logoSide = logoDim - logoMargin * 2;

        // The icon is decoded and scaled on each draw; the decoded original is recycled once the
        // scaled copy has been drawn.
        Bitmap ic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo);
        Bitmap scaled = Bitmap.createScaledBitmap(ic, logoSide, logoSide, false);
        canvas.drawBitmap(scaled, (int) (getMeasuredWidth() / 2) - (int)(scaled.getWidth()/2), logoMargin, new Paint(Paint.FILTER_BITMAP_FLAG));
        ic.recycle();

        linePaint.setStrokeWidth(stroke);

        // Offsetting by half the stroke keeps the whole line width inside the top and bottom of
        // the frame area.
        canvas.drawLine(getMeasuredWidth() / 2, stroke / 2, getMeasuredWidth(), stroke / 2, linePaint);
        canvas.drawLine(getMeasuredWidth() / 2, logoDim - stroke / 2, getMeasuredWidth(), logoDim - stroke / 2, linePaint);
        // The sweep of 180 degrees from 90 runs from the bottom through the left to the top,
        // closing the two lines into a rounded left end whose width is logoDim.
        canvas.drawArc(new RectF(getMeasuredWidth() / 2 - logoDim / 2, stroke / 2, getMeasuredWidth() / 2 + logoDim / 2, logoDim - stroke / 2), 90, 180, false, linePaint);

        titlePaint.setTextSize(logoDim / 4);

        // Places the title centre halfway between the frame's right edge and the view's right
        // edge, since (W/2 + D/2 + W) / 2 equals W/2 + D/2 + W/4 - D/4.
        int x = getMeasuredWidth() / 2 + logoDim / 2 + (getMeasuredWidth() / 4 - logoDim / 4);
        int y = logoDim / 2;
        Rect boundsAntiSocial = new Rect();
        String sAntiSocial = mContext.getString(R.string.anti_social);
        titlePaint.getTextBounds(sAntiSocial, 0, sAntiSocial.length(), boundsAntiSocial);

        canvas.drawText(sAntiSocial, x, y, titlePaint);

        subtitlePaint.setTextSize(logoDim / 6);

        Rect boundsPersonal = new Rect();
        String sPersonal = mContext.getString(R.string.personal);
        subtitlePaint.getTextBounds(sPersonal, 0, sPersonal.length(), boundsPersonal);

        // Because the text is centre-aligned, shifting the centre by half the title width minus
        // half the subtitle width lines the subtitle's right edge up with the title's right edge.
        canvas.drawText(sPersonal, x + boundsAntiSocial.width() / 2 - boundsPersonal.width() / 2, logoDim / 2 + logoDim / 5, subtitlePaint);

        Rect boundsBeProductive = new Rect();
        String sBeProductive = mContext.getString(R.string.be_productive);
        subtitlePaint.getTextBounds(sBeProductive, 0, sBeProductive.length(), boundsBeProductive);

        // A centre of the frame's left edge plus half the text width makes the string begin at
        // that edge; the baseline sits a quarter of the text height above the bottom.
        canvas.drawText(sBeProductive, getMeasuredWidth() / 2 - logoDim / 2 + boundsBeProductive.width() / 2, getMeasuredHeight() - boundsBeProductive.height() / 4, subtitlePaint);

    }

    /**
     * Must run after mContext is set, because the line colour is read from the context.
     */
    private void initPaints(){
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setFilterBitmap(true);
        linePaint.setColor(ContextCompat.getColor(mContext, R.color.logo_line));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setDither(true);
        titlePaint.setFilterBitmap(true);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);


        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setDither(true);
        subtitlePaint.setFilterBitmap(true);
        subtitlePaint.setColor(Color.WHITE);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
    }
}
