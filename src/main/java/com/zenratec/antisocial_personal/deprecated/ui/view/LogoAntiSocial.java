/*
 * Draws a logo over the TextView's own text, with every size taken from the measured height. A
 * band 7.5/9 of the height holds the bitmap and an outline of two lines joined by a left half
 * circle. The band also holds the title and subtitle to its right, and a third string sits near
 * the bottom. The bitmap resource is decoded again on every draw.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.R;

public class LogoAntiSocial extends AppCompatTextView {

    private Paint paintBlue;
    private Paint paintTitle;
    private Paint paintPersonal;
    private Context mContext;

    public LogoAntiSocial(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    public LogoAntiSocial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initData();
    }

    public LogoAntiSocial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initData();
    }

    protected void onDraw(Canvas canvas) {
        final int MAX_HEIGHT = 9;
        final double START_HEIGHT = 7.5;
        double step = getMeasuredHeight();
        // With height 90, temp is 75, stroke 75 / 40 = 1, sizeIn 75 / 9 = 8, and the image is 75 -
        // 16 = 59 px, drawn 8 px from the top and centred horizontally.
        step = step * START_HEIGHT / MAX_HEIGHT;
        int temp = (int) step;
        // The TextView's own text is drawn at this point, so the logo parts land on top of it.
        super.onDraw(canvas);
        int stroke = temp / 40;
        int sizeIn = temp / MAX_HEIGHT;
        int sizeImage = temp - sizeIn * 2;
        Bitmap source = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_logo);
        Bitmap scaled = Bitmap.createScaledBitmap(source, sizeImage, sizeImage, false);
        canvas.drawBitmap(scaled, getMeasuredWidth() / 2 - scaled.getWidth() / 2, sizeIn, new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        paintBlue.setStrokeWidth(stroke);
        // рисуем линию
        canvas.drawLine(getMeasuredWidth() / 2, stroke / 2, getMeasuredWidth(), stroke / 2, paintBlue);
        canvas.drawLine(getMeasuredWidth() / 2, temp - stroke / 2, getMeasuredWidth(), temp - stroke / 2, paintBlue);
        // The arc's box is temp wide and centred; sweeping 180 degrees from 90 draws its left half
        // from bottom to top, meeting both lines at the centre.
        canvas.drawArc(new RectF(getMeasuredWidth() / 2 - temp / 2, stroke / 2, getMeasuredWidth() / 2 + temp / 2, temp - stroke / 2), 90, 180, false, paintBlue);
        // начали рисовать Анти - Social
        paintTitle.setTextSize(temp / 4);
        int xPosTitle = getMeasuredWidth() / 2 + temp / 2;
        int position = getMeasuredWidth() / 4;
        int offset = temp / 4;
        // paintTitle is centre-aligned, so this is the title's centre: width 400 and temp 75 give
        // 237 + 100 - 18 = 319.
        xPosTitle = xPosTitle + (position - offset);
        int rising = temp / 2;
        Rect bounds = new Rect();
        String text = mContext.getString(R.string.anti_social);
        paintTitle.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, xPosTitle, rising, paintTitle);
        int titleWidth = bounds.width();
        paintPersonal.setTextSize(temp / 6);
        bounds = new Rect();
        text = mContext.getString(R.string.personal);
        paintPersonal.getTextBounds(text, 0, text.length(), bounds);
        rising = temp / 5;
        // The subtitle's centre moves right of the title's centre by half their width difference;
        // its baseline is temp / 5 + temp / 2, 52 for temp 75.
        canvas.drawText(text, xPosTitle + titleWidth / 2 - bounds.width() / 2, rising + temp / 2, paintPersonal);
        bounds = new Rect();
        text = mContext.getString(R.string.be_productive);
        paintPersonal.getTextBounds(text, 0, text.length(), bounds);
        // Adding half the text width under centre alignment puts the left edge of this string at
        // the arc box's left side; the baseline sits a quarter of the text height above the
        // bottom.
        canvas.drawText(text, getMeasuredWidth() / 2 - temp / 2 + bounds.width() / 2, getMeasuredHeight() - bounds.height() / 4, paintPersonal);
    }

    private void initData() {
        paintBlue = new Paint();
        paintBlue.setAntiAlias(true);
        paintBlue.setDither(true);
        paintBlue.setFilterBitmap(true);
        paintBlue.setColor(ContextCompat.getColor(mContext, R.color.logo_line));
        paintBlue.setAntiAlias(true);
        paintBlue.setStyle(Paint.Style.STROKE);
        paintBlue.setStrokeCap(Paint.Cap.ROUND);
        paintTitle = new Paint();
        paintTitle.setAntiAlias(true);
        paintTitle.setDither(true);
        paintTitle.setFilterBitmap(true);
        paintTitle.setColor(Color.WHITE);
        paintTitle.setTextAlign(Paint.Align.CENTER);
        paintTitle.setFakeBoldText(true);
        paintPersonal = new Paint();
        paintPersonal.setAntiAlias(true);
        paintPersonal.setDither(true);
        paintPersonal.setFilterBitmap(true);
        paintPersonal.setColor(Color.WHITE);
        paintPersonal.setTextAlign(Paint.Align.CENTER);
    }
}
