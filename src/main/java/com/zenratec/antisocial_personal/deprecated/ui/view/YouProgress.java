/*
 * Draws a ProgressBar as a circular ring with the progress number and a percent sign in its
 * centre, in place of the default drawing. The constructors keep the context and build three
 * paints once. onDraw sizes the stroke and the text from the canvas height on every pass, then
 * draws a full track ring, an arc proportional to getProgress()/getMax(), and the label.
 * setColorProgress swaps the arc colour and triggers a redraw.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zenratec.antisocial_personal.R;

public class YouProgress extends ProgressBar {

    private Paint ringTrackPaint;
    private Paint ringProgressPaint;
    private int progressOffset = 0;
    private int startAngle = 270;
    private Paint textPaint;
    /**
     * Holds a color resource id, not a resolved ARGB value; it is resolved through ContextCompat
     * only when applied.
     */
    private int mColor = R.color.your_color;
    private Context context;


    public YouProgress(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public YouProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public YouProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    /**
     * The argument is a color resource id, looked up here with ContextCompat.getColor before it is
     * set on the arc paint.
     */
    public void setColorProgress(int color) {
        mColor = color;
        ringProgressPaint.setColor(ContextCompat.getColor(context, mColor));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //draw ring track
        int strokeWidth = canvas.getHeight() / 25;
        // The stroke is centred on the oval's outline, so an inset of strokeWidth (half of the
        // doubled stroke) keeps the ring inside the canvas; e.g. height 250 gives strokeWidth 10,
        // a 20 px stroke and a 10 px inset.
        RectF rect = new RectF(strokeWidth + progressOffset, strokeWidth + progressOffset, canvas.getWidth() - strokeWidth, canvas.getHeight() - strokeWidth);

        ringTrackPaint.setStrokeWidth(strokeWidth * 2);
        canvas.drawArc(rect, 0, 360, false, ringTrackPaint);

        //draw ring progress
        canvas.save();
        // Arcs start at 3 o'clock, so rotating -90 degrees about the centre starts progress at 12
        // o'clock; save/restore keeps the rotation off the text drawn afterwards.
        canvas.rotate(-90, canvas.getWidth() / 2, canvas.getHeight() / 2);
        ringProgressPaint.setStrokeWidth(strokeWidth * 2);
        // Integer arithmetic with the multiply first: progress 45 of max 100 gives 45*360/100 =
        // 162 degrees.
        canvas.drawArc(rect, 0, getProgress() * 360 / getMax(), false, ringProgressPaint);
        canvas.restore();

        textPaint.setTextSize(canvas.getHeight() / 3);
        int myProgress = getProgress();
        String text = String.valueOf(myProgress).concat("%");
        int xPos = (canvas.getWidth() / 2);
        // Ascent is negative and descent positive, so subtracting their average from the midline
        // puts the text's visual centre on the middle of the view.
        int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(text, xPos, yPos, textPaint);

    }

    private void initPaints() {

        ringTrackPaint = new Paint();
        ringTrackPaint.setAntiAlias(true);
        ringTrackPaint.setStyle(Paint.Style.STROKE);
        ringTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        ringTrackPaint.setColor(ContextCompat.getColor(context, R.color.back_progress));


        ringProgressPaint = new Paint();
        ringProgressPaint.setAntiAlias(true);
        ringProgressPaint.setStyle(Paint.Style.STROKE);
        ringProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        ringProgressPaint.setColor(ContextCompat.getColor(context, R.color.your_color));

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(false);

    }

}
