/*
 * Renders a countdown ring: a full track circle, a blue arc for elapsed/total time starting at 12
 * o'clock, the remaining time in the centre, a "today" label above it, and a short grey bar with a
 * "time remaining" label below. setTime stores both durations in milliseconds and invalidates;
 * onDraw derives every size and position from the canvas height, so the layout scales with the
 * view. The remaining time is formatted by treating the millisecond count as an instant, and
 * initPaints pins the hour-minute formatter to GMT so that count maps straight to hours and
 * minutes.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zenratec.antisocial_personal.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeLimitProgress extends View {

    public static final String TAG = TimeLimitProgress.class.getSimpleName();

    /**
     * Defaults shown until setTime is called: a total of 4 hours (14,400,000 ms) and 4,000,000 ms
     * elapsed.
     */
    private long totalTime = 4 * 60 * 60 * 1000;
    private long elapsedTime = 4000000;
    private Paint ringTrackPaint;
    private Paint ringProgressPaint;
    Paint timePaint;
    Paint todayLabelPaint;
    Paint remainingLabelPaint;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    SimpleDateFormat secondsFormat = new SimpleDateFormat("ss", Locale.US);
    Date date = new Date();
    private Context context;


    public TimeLimitProgress(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public TimeLimitProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public TimeLimitProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //draw ring track
        int strokeWidth = canvas.getHeight() / 45;
        // Insetting by strokeWidth, half of the doubled stroke, keeps the ring inside the canvas;
        // e.g. height 450 gives a 10 px inset and a 20 px stroke.
        RectF rect = new RectF(strokeWidth, strokeWidth, canvas.getWidth() - strokeWidth, canvas.getHeight() - strokeWidth);
        ringTrackPaint.setStrokeWidth(strokeWidth * 2);
        canvas.drawArc(rect, 0, 360, false, ringTrackPaint);

        //draw ring progress
        ringProgressPaint.setStrokeWidth(strokeWidth * 2);
        // A total of zero or less draws a full ring and never reaches getProgressAngle, which
        // divides by the total.
        if (totalTime > 0) {
            canvas.drawArc(rect, 270, getProgressAngle(), false, ringProgressPaint);
        } else {
            canvas.drawArc(rect, 0, 360, false, ringProgressPaint);
        }


        String time;
        // Three cases: at least a minute left shows HH:mm (5,400,000 ms gives "01:30"); under a
        // minute shows two-digit seconds plus the sec string (42,000 ms gives "42"); none left, or
        // elapsed past total, formats instant zero as "00:00".
        if (totalTime > elapsedTime) {
            if ((totalTime - elapsedTime) >= 1000 * 60) {
                date.setTime(totalTime - elapsedTime);
                time = timeFormat.format(date);
            } else {
                date.setTime(totalTime - elapsedTime);
                time = secondsFormat.format(date) + context.getString(R.string.sec);
            }
        } else {
            date.setTime(0);
            time = timeFormat.format(date);
        }
        timePaint.setTextSize(canvas.getHeight() / 4);
        int xPos = (canvas.getWidth() / 2);
        // Subtracting the average of ascent (negative) and descent centres the time text
        // vertically on the view's midline.
        int yPos = (int) ((canvas.getHeight() / 2) - ((timePaint.descent() + timePaint.ascent()) / 2));
        canvas.drawText(time, xPos, yPos, timePaint);

        int todayDiv = canvas.getHeight() / 12;
        int todayXPos = (canvas.getWidth() / 2);
        // Adding half of (descent + ascent) moves up to roughly the top of the time text, and
        // todayDiv (a twelfth of the height) lifts the label's baseline further above it.
        int todayYPos = ((int) ((canvas.getHeight() / 2) + ((timePaint.descent() + timePaint.ascent()) / 2)) - todayDiv);

        todayLabelPaint.setTextSize(canvas.getHeight() / 10);
        canvas.drawText(context.getString(R.string.today), todayXPos, todayYPos, todayLabelPaint);

        int rectHeight = canvas.getHeight() / 50;
        int rectWidth = canvas.getHeight() / 4;
        // Paint style defaults to FILL, so drawRoundRect fills the bar instead of outlining it.
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.gray_progress_line));
        backgroundPaint.setStrokeWidth(rectHeight);
        // The bar sits todayDiv below the time text's baseline, mirroring the gap above it.
        int lineYPos = ((int) ((canvas.getHeight() / 2) - ((timePaint.descent() + timePaint.ascent()) / 2)) + todayDiv);
        // The bar is a quarter of the height wide, centred on xPos, and a corner radius of half
        // its height gives it fully rounded ends.
        canvas.drawRoundRect(new RectF(xPos - (rectWidth / 2), lineYPos - (rectHeight / 2), xPos + (rectWidth / 2), lineYPos + (rectHeight / 2)), rectHeight / 2, rectHeight / 2, backgroundPaint);

        remainingLabelPaint.setTextSize(canvas.getHeight() / 15);
        int labelXPos = (canvas.getWidth() / 2);
        // The label is centred on a line two todayDiv below the time baseline, shifted by half its
        // own text height.
        int labelYPos = (int) (yPos + (todayDiv * 2) - ((remainingLabelPaint.descent() + remainingLabelPaint.ascent()) / 2));
        canvas.drawText(context.getString(R.string.time_remaining), labelXPos, labelYPos, remainingLabelPaint);

    }

    private float getProgressAngle() {
        // Elapsed over total as degrees; e.g. 3,600,000 of 14,400,000 ms gives 90. When elapsed
        // exceeds total the sweep passes 360, which drawArc draws as a full ring.
        return 360 / (float) (totalTime) * (elapsedTime);
    }


    /**
     * Set the elapsed and total time and redraw
     */
    public void setTime(long elapsedTime, long totalTime) {
        // Both values are in milliseconds; a total of zero or below is handled in onDraw by
        // drawing the full ring.
        this.totalTime = totalTime;
        this.elapsedTime = elapsedTime;
        invalidate();

    }

    private void initPaints() {
        // Only the HH:mm formatter is set to GMT, so a duration such as 5,400,000 ms formats as
        // "01:30" with no local offset added.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));

        ringTrackPaint = new Paint();
        ringTrackPaint.setAntiAlias(true);
        ringTrackPaint.setStyle(Paint.Style.STROKE);
        ringTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        ringTrackPaint.setColor(ContextCompat.getColor(context, R.color.gray_progress_line));


        ringProgressPaint = new Paint();
        ringProgressPaint.setAntiAlias(true);
        ringProgressPaint.setStyle(Paint.Style.STROKE);
        ringProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        ringProgressPaint.setColor(ContextCompat.getColor(context, R.color.custom_blue));

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setDither(true);
        timePaint.setFilterBitmap(true);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setColor(Color.WHITE);
        timePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        todayLabelPaint = new Paint();
        todayLabelPaint.setAntiAlias(true);
        todayLabelPaint.setDither(true);
        todayLabelPaint.setFilterBitmap(true);
        todayLabelPaint.setTextAlign(Paint.Align.CENTER);
        todayLabelPaint.setColor(Color.WHITE);

        remainingLabelPaint = new Paint();
        remainingLabelPaint.setAntiAlias(true);
        remainingLabelPaint.setDither(true);
        remainingLabelPaint.setFilterBitmap(true);
        remainingLabelPaint.setTextAlign(Paint.Align.CENTER);
        remainingLabelPaint.setColor(Color.WHITE);

    }

}
