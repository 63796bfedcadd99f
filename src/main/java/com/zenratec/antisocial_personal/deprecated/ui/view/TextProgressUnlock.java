/*
 * A text view that draws its own content as a horizontal progress bar instead of normal text
 * rendering, since onDraw never calls super. The bar is a rounded background whose length is the
 * view width scaled by currentCount/totalCount. Over it go the view's text at the left, a
 * pill-shaped badge holding the current count near the bar's end, and the "times" string just past
 * the bar. setNeedDigit stores both counts and triggers a redraw, while setBackColor only changes
 * the colour used on the next draw. Every size is derived from the measured height.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.R;

public class TextProgressUnlock extends AppCompatTextView {

    //PAINTS
    private Paint numberPaint;
    private Paint timesPaint;
    private Paint backgroundPaint;
    private Paint digitBackgroundPaint;

    /**
     * Holds a colour resource id, not a colour value; onDraw resolves it with
     * ContextCompat.getColor, so setBackColor must also be given a resource id.
     */
    private int color = R.color.your_color;
    private String othersText;

    private Context context;

    //COUNT of TIMES
    private int currentCount;
    private int totalCount;

    public TextProgressUnlock(Context context) {
        super(context);
        init(context);
    }

    public TextProgressUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextProgressUnlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        othersText = context.getString(R.string.others);

        numberPaint = new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setDither(true);
        numberPaint.setFilterBitmap(true);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setColor(Color.WHITE);

        timesPaint = new Paint();
        timesPaint.setAntiAlias(true);
        timesPaint.setDither(true);
        timesPaint.setFilterBitmap(true);
        timesPaint.setTextAlign(Paint.Align.CENTER);
        timesPaint.setColor(ContextCompat.getColor(context, R.color.times_unlock));

        backgroundPaint = new Paint();

        digitBackgroundPaint = new Paint();
        digitBackgroundPaint.setColor(ContextCompat.getColor(context, R.color.shadow));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();

        // With a height of 100 this gives textSize 55, textMargin and radiuseObject 18, deltaDimen
        // 10, digitCircle 80 and digitTextSize 27.
        int textSize = (int) (0.55 * height);
        int textMargin = textSize / 3;
        int radiuseObject = textMargin;
        int totalTextSize = 0;
        int deltaDimen = height / 10;

        int digitCircle = height - deltaDimen * 2;
        int digitTextSize = textSize / 2;

        numberPaint.setTextSize(textSize);
        timesPaint.setTextSize(textSize);

        backgroundPaint.setColor(ContextCompat.getColor(context, color));

        Rect unlockDimen = new Rect();
        numberPaint.getTextBounds(getText().toString(), 0, getText().length(), unlockDimen);

        Rect othersDimen = new Rect();
        numberPaint.getTextBounds(othersText, 0, othersText.length(), othersDimen);

        String countText = String.valueOf(currentCount);
        Rect countUnlockDimen = new Rect();
        numberPaint.getTextBounds(countText, 0, countText.length(), countUnlockDimen);

        Rect timesDimen = new Rect();
        timesPaint.getTextBounds(context.getString(R.string.times), 0, context.getString(R.string.times).length(), timesDimen);

        // Minimum bar width that keeps every label and the badge from overlapping; it is measured
        // from the "others" string rather than the view's own text.
        totalTextSize =
                othersDimen.width() + textMargin +
                        radiuseObject + textMargin +
                        digitTextSize + countUnlockDimen.width() + digitTextSize + deltaDimen +
                        textMargin + timesDimen.width();



        int width = 0;

        if(totalCount == 0){
            width = 0;
        } else {
            // Multiplies before dividing so integer division does not collapse the ratio; a width
            // of 400 with counts 3 of 4 gives 300.
            width = getMeasuredWidth() * currentCount / totalCount;
        }

        // A total of zero, or a small ratio, is widened to totalTextSize, so the labels always
        // have room even at no progress.
        if(width < totalTextSize){
            width = totalTextSize;
        }

        // Moving the baseline by half of (ascent + descent) centres the glyphs vertically in the
        // view.
        int y = (int) ((height / 2) - ((numberPaint.descent() + numberPaint.ascent()) / 2)) ;

        // The bar ends where the "times" label begins, one margin before it, so that label sits
        // outside the bar.
        int timesLeft = width - textMargin - timesDimen.width();

        // Starting the rect at minus half the height pushes the left rounded end off-canvas,
        // leaving a square left edge and a rounded right end.
        canvas.drawRoundRect(new RectF(-1 * height / 2, 0, timesLeft, getMeasuredHeight()), height / 2, height / 2, backgroundPaint);
        canvas.drawText(getText().toString(), textMargin + unlockDimen.width() / 2, y, numberPaint);
        canvas.drawText(context.getString(R.string.times), width - timesDimen.width() / 2, y, timesPaint);
        // The badge is inset by deltaDimen on top, bottom and right of the bar end, and is as wide
        // as the count text plus two digitTextSize paddings; a corner radius of half its height
        // gives pill ends.
        canvas.drawRoundRect(new RectF(timesLeft - deltaDimen - digitTextSize * 2 - countUnlockDimen.width(), deltaDimen, timesLeft - deltaDimen, height - deltaDimen), digitCircle / 2, digitCircle / 2, digitBackgroundPaint);
        // Centres the count inside the badge, whose centre lies digitTextSize plus half the text
        // width left of its right edge.
        canvas.drawText(countText, timesLeft - deltaDimen - digitTextSize - countUnlockDimen.width() / 2, y, numberPaint);
    }

    /**
     * Stores both counts and invalidates, so the bar length and badge number update on the next
     * draw.
     */
    public void setNeedDigit(int currentCount, int totalCount) {
        this.currentCount = currentCount;
        this.totalCount = totalCount;
        invalidate();
    }

    public void setBackColor(int color){
        this.color = color;
    }


}
