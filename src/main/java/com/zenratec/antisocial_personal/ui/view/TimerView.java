/*
 * Shows a six-digit HH:mm:ss clock as rounded tiles with a sliding flip effect. setTime formats
 * milliseconds into currentTime as a GMT time of day, keeps the earlier string in previousTime,
 * and starts a ValueAnimator that moves slideOffset from 0 to 1.1 times the measured height,
 * invalidating on every frame. onDraw fits the text size to the tile width and lays out the
 * digits, two colons and the gaps by weight across the width. It draws each current digit and,
 * where a position changed, a second tile shifted down by slideOffset showing the next digit (9
 * wraps to 0). The sixth position gets this second tile on every draw.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zenratec.antisocial_personal.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimerView extends View {

    /**
     * Corner radius in pixels shared by every tile.
     */
    private int radius = 20;
    /**
     * Relative widths: one digit is 1.0, each gap 0.1 and each colon 0.4; onDraw sums them into
     * the divisor that sets the pixel size of one unit.
     */
    private float digitWeight = 1.0f;
    private float gapWeight = 0.1f;
    private float colonWeight = 0.4f;


    private float digitWidth;
    private int height;
    private Rect digitBounds = new Rect();
    private Rect colonBounds;
    private Paint textPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    /**
     * Always six characters, HHmmss; onDraw reads indexes 0 to 5, so any value stored here must
     * keep that length.
     */
    private String currentTime = "000000";
    /**
     * Null before the first setTime, in which case onDraw skips the flip tiles for the first five
     * positions.
     */
    private String previousTime = null;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss", Locale.CANADA);
    private Date date = new Date();

    /**
     * Vertical offset in pixels of the flip tiles, updated by the animator listener.
     */
    int slideOffset = 0;
    ValueAnimator animator = new ValueAnimator();
    Context context;

    public TimerView(Context context) {
        super(context);
        this.context = context;
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));
        initPaints();

    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));
        initPaints();
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));
        initPaints();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        height = canvas.getHeight();
        // Left to right the row is digit, gap, digit, colon, digit, gap, digit, colon, digit, gap,
        // digit, so gaps sit only inside each pair; e.g. width 710 gives 6 + 0.8 + 0.3 = 7.1 units
        // and 100 px per digit.
        digitWidth = canvas.getWidth() / (6 * digitWeight + 2 * colonWeight + 3 * gapWeight);
        // Starts at 70% of the height and shrinks one pixel at a time until a "0" glyph is no
        // wider than 65% of a digit tile; measureText reuses digitBounds so the loop allocates
        // nothing.
        int autoTextSize = (int) (height * 0.7);

        textPaint.setTextSize(autoTextSize);
        digitBounds = measureText(digitBounds, "0");
        while (digitBounds.width() > digitWidth * 0.65) {
            autoTextSize--;
            textPaint.setTextSize(autoTextSize);
            digitBounds = measureText(digitBounds, "0");
        }

        // Measured after the final text size is set, because drawColon centres the colon with this
        // height.
        colonBounds = getDigitBounds(":");

        //first digit
        drawDigit(canvas, 0, digitWidth, String.valueOf(currentTime.charAt(0)));
        if (previousTime != null) {
            if (currentTime.charAt(0) != previousTime.charAt(0)) {
                // Shows the digit after the current one, with 9 wrapping to 0; e.g. a current '5'
                // gets a sliding '6' tile.
                int nextDegit = Integer.valueOf(String.valueOf(currentTime.charAt(0)));
                drawFlipDigit(canvas, 0, digitWidth, nextDegit == 9 ? "0" : String.valueOf((nextDegit + 1)));
            }
        }
        //second digit
        drawDigit(canvas, (digitWeight + gapWeight) * digitWidth, (2 * digitWeight + gapWeight) * digitWidth, String.valueOf(currentTime.charAt(1)));
        if (previousTime != null) {
            if (currentTime.charAt(1) != previousTime.charAt(1)) {
                int nextDegit = Integer.valueOf(String.valueOf(currentTime.charAt(1)));
                drawFlipDigit(canvas, (digitWeight + gapWeight) * digitWidth, (2 * digitWeight + gapWeight) * digitWidth, nextDegit == 9 ? "0" : String.valueOf((nextDegit + 1)));
            }
        }
        //first colon
        drawColon(canvas, (2 * digitWeight + gapWeight) * digitWidth, (2 * digitWeight + gapWeight + colonWeight) * digitWidth);
        //third digit
        drawDigit(canvas, (2 * digitWeight + gapWeight + colonWeight) * digitWidth, (3 * digitWeight + gapWeight + colonWeight) * digitWidth, String.valueOf(currentTime.charAt(2)));
        if (previousTime != null) {
            if (currentTime.charAt(2) != previousTime.charAt(2)) {
                int nextDegit = Integer.valueOf(String.valueOf(currentTime.charAt(2)));
                drawFlipDigit(canvas, (2 * digitWeight + gapWeight + colonWeight) * digitWidth, (3 * digitWeight + gapWeight + colonWeight) * digitWidth, nextDegit == 9 ? "0" : String.valueOf((nextDegit + 1)));
            }
        }
        //fourth digit
        drawDigit(canvas, (3 * digitWeight + 2 * gapWeight + colonWeight) * digitWidth, (4 * digitWeight + 2 * gapWeight + colonWeight) * digitWidth, String.valueOf(currentTime.charAt(3)));
        if (previousTime != null) {
            if (currentTime.charAt(3) != previousTime.charAt(3)) {
                int nextDegit = Integer.valueOf(String.valueOf(currentTime.charAt(3)));
                drawFlipDigit(canvas, (3 * digitWeight + 2 * gapWeight + colonWeight) * digitWidth, (4 * digitWeight + 2 * gapWeight + colonWeight) * digitWidth, nextDegit == 9 ? "0" : String.valueOf((nextDegit + 1)));
            }
        }
        //second colon
        drawColon(canvas, (4 * digitWeight + 2 * gapWeight + colonWeight) * digitWidth, (4 * digitWeight + 2 * gapWeight + 2 * colonWeight) * digitWidth);
        //fifth digit
        drawDigit(canvas, (4 * digitWeight + 2 * gapWeight + 2 * colonWeight) * digitWidth, (5 * digitWeight + 2 * gapWeight + 2 * colonWeight) * digitWidth, String.valueOf(currentTime.charAt(4)));
        if (previousTime != null) {
            if (currentTime.charAt(4) != previousTime.charAt(4)) {
                int nextDegit = Integer.valueOf(String.valueOf(currentTime.charAt(4)));
                drawFlipDigit(canvas, (4 * digitWeight + 2 * gapWeight + 2 * colonWeight) * digitWidth, (5 * digitWeight + 2 * gapWeight + 2 * colonWeight) * digitWidth, nextDegit == 9 ? "0" : String.valueOf((nextDegit + 1)));
            }
        }
        //sixth digit
        drawDigit(canvas, (5 * digitWeight + 3 * gapWeight + 2 * colonWeight) * digitWidth, (6 * digitWeight + 3 * gapWeight + 2 * colonWeight) * digitWidth, String.valueOf(currentTime.charAt(5)));
        // Unlike the other five positions, the last digit's flip tile is drawn whatever
        // previousTime holds.
        int nextDegit = Integer.valueOf(String.valueOf(currentTime.charAt(5)));
        drawFlipDigit(canvas, (5 * digitWeight + 3 * gapWeight + 2 * colonWeight) * digitWidth, (6 * digitWeight + 3 * gapWeight + 2 * colonWeight) * digitWidth, nextDegit == 9 ? "0" : String.valueOf((nextDegit + 1)));

    }


    private Rect getDigitBounds(String character) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(character, 0, character.length(), bounds);
        return bounds;
    }

    private void drawDigit(Canvas canvas, float from, float to, String degit) {
        RectF nextCenterRect = new RectF(from, 0, to, height);
        Rect nextBounds = getDigitBounds(degit);
        canvas.drawRoundRect(nextCenterRect, radius, radius, backgroundPaint);
        // The text is centred horizontally by Paint.Align.CENTER; the baseline is lowered by half
        // the glyph's bounds height so the digit sits near the tile's vertical centre.
        canvas.drawText(degit, nextCenterRect.centerX(), nextCenterRect.centerY() + nextBounds.height() / 2, textPaint);
    }

    private void drawFlipDigit(Canvas canvas, float from, float to, String degit) {
        // The tile's top is slideOffset and its height the measured height, so as the animation
        // runs from 0 to 1.1 times that height the tile slides down and ends fully below the view.
        RectF nextTopRect = new RectF(from, slideOffset, to, slideOffset + getMeasuredHeight());
        Rect nextBounds = getDigitBounds(degit);
        canvas.drawRoundRect(nextTopRect, radius, radius, backgroundPaint);
        canvas.drawText(degit, nextTopRect.centerX(), nextTopRect.centerY() + nextBounds.height() / 2, textPaint);
    }

    private void drawColon(Canvas canvas, float from, float to) {
        RectF nextCenterRect = new RectF(from, 0, to, height);
        // Depends on colonBounds, which is only set in onDraw before the colons are drawn.
        canvas.drawText(":", nextCenterRect.centerX(), nextCenterRect.centerY() + colonBounds.height() / 2, textPaint);
    }

    private Rect measureText(Rect bounds, String character) {
        textPaint.getTextBounds(character, 0, character.length(), bounds);
        return bounds;
    }

    /**
     * A time of 3,723,000 ms formats as "010203" in GMT.
     */
    public void setTime(long mills) {
        previousTime = currentTime;
        date.setTime(mills);
        TimeZone tz = TimeZone.getDefault();
        tz.getID();
        // When the old string is missing or all zeros, previousTime becomes the new value, so
        // nothing changes at the first five positions on that update and their flip tiles are
        // skipped.
        if (previousTime != null && !previousTime.equals("000000")) {
            previousTime = currentTime;
        } else {
            previousTime = timeFormat.format(date);
        }
        currentTime = timeFormat.format(date);
        // Values of 1000 ms or less update the digits without starting the slide.
        if (mills > 1000) {
            startFlipAnimation();
        }

    }

    private void startFlipAnimation() {
        // Runs from 0 to 1.1 times the measured height over 600 ms; clearing the listeners first
        // keeps repeated setTime calls from stacking listeners that all invalidate.
        animator.setObjectValues(0, (int) (1.1 * getMeasuredHeight()));
        animator.setDuration(600);
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(animation -> {
            slideOffset = (int) animator.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void initPaints() {
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setFilterBitmap(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setFilterBitmap(true);
        // Tile colour comes from the back_timer resource; the text is white and centred on its x
        // position.
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.back_timer));
    }
}
