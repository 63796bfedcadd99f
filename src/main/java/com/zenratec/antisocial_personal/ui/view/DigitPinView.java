/*
 * Draws a PIN keypad entirely on a canvas: four progress dots across the top, keys 1–9 in a 3×3
 * grid, 0 in the middle of a fourth row, and a text label at the bottom right. onDraw works out
 * all the layout metrics from the measured size on every frame and stores them in fields.
 * onTouchEvent then hit-tests against those same fields, so the two must stay in step. Digits
 * collect in pinDigits; the fourth one reports the PIN to the listener, and the next tap starts a
 * new PIN. selectedKey and pressed hold the tap highlight until the finger lifts or the gesture is
 * cancelled.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.util.listener.DigitInputListener;

import java.util.ArrayList;
import java.util.List;

public class DigitPinView extends View {

    /**
     * Used to resolve colors and the delete string on every draw.
     */
    Context context;

    private Paint keyFillPaint;
    private Paint selectedKeyPaint;
    private Paint keyStrokePaint;
    private Paint digitTextPaint;
    private Paint bottomTextPaint;
    private Paint pinDotPaint;
    private Rect bottomTextBounds;

    /**
     * All are written by onDraw and read back by onTouchEvent. Before the first draw they are
     * zero.
     */
    private int sideMargin,
            keyDiameter,
            keyPitchX,
            keyPitchY,
            keyInsetX,
            keyInsetY,
            ringStrokeWidth,
            topMargin,
            bottomBarHeight;
    /**
     * Overwritten on every draw: it becomes the delete string while digits exist, otherwise
     * emptyText.
     */
    public String bottomText = "";
    public String emptyText = "";
    /**
     * Extra pixels added on every side of the bottom text's touch box, so the small label is
     * easier to hit.
     */
    private final int touchPadding = 40;
    /**
     * Set by removeLastDigit to tint the bottom text with the selection color; cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    private boolean pressed;


    /**
     * -1 means no key is highlighted; 0–9 names the key drawn in the selection color.
     */
    private int selectedKey = -1;

    /**
     * Holds at most four digits, because addDigit clears the list before adding a fifth.
     */
    private List<Integer> pinDigits = new ArrayList<>();

    private DigitInputListener digitListener;

    public DigitPinView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public DigitPinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public DigitPinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        final int viewWidth = getMeasuredWidth();
        final int viewHeight = getMeasuredHeight();

        // Example for a 900×1200 view: topMargin 120, bottomBarHeight 150, dotSize (int)(120/3.2)
        // = 37.
        topMargin = viewHeight / 10;
        bottomBarHeight = viewHeight / 8;
        final int dotSize = (int) (topMargin / 3.2);

        sideMargin = viewWidth / 15;
        // Continuing the example: sideMargin 60, keyPitchX (900−120)/3 = 260, keyPitchY
        // (1200−120−150)/4 = 232.
        keyPitchX = (viewWidth - (sideMargin * 2)) / 3;
        keyPitchY = (viewHeight - topMargin - bottomBarHeight) / 4;

        // The diameter is 70% of the smaller pitch, so circles fit in both directions. In the
        // example 232 is smaller, giving (int)(232×0.7) = 162.
        if (keyPitchX > keyPitchY) {
            keyDiameter = (int) (keyPitchY * .7);
        } else {
            keyDiameter = (int) (keyPitchX * .7);
        }

        // The ring width scales with key size. Integer division makes it 0 for diameters under 60,
        // which Paint draws as a hairline.
        ringStrokeWidth = keyDiameter / 60;
        keyStrokePaint.setStrokeWidth(ringStrokeWidth);
        pinDotPaint.setStrokeWidth(ringStrokeWidth);

        digitTextPaint.setTextSize((float) (keyDiameter * .5));
        // This paint is created on first draw rather than in initPaints; its color and size are
        // updated every frame.
        if (null == bottomTextPaint) {
            bottomTextPaint = new Paint();
            bottomTextPaint.setAntiAlias(true);
            bottomTextPaint.setDither(true);
            bottomTextPaint.setFilterBitmap(true);
            bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (pressed) {
            bottomTextPaint.setColor(ContextCompat.getColor(context, R.color.digit_select_back));
        } else {
            bottomTextPaint.setColor(Color.WHITE);
        }
        bottomTextPaint.setTextSize(bottomBarHeight / 3);


        // The bounds of "0" are measured once and used to center every digit vertically: drawKey
        // puts the baseline bounds.height()/2 below the key center.
        Rect bounds = new Rect();
        digitTextPaint.getTextBounds(String.valueOf(0), 0, 1, bounds);

        // Centers each circle in its pitch cell. Example: (260−162)/2 = 49 horizontally and
        // (232−162)/2 = 35 vertically.
        keyInsetX = (keyPitchX - keyDiameter) / 2;
        keyInsetY = (keyPitchY - keyDiameter) / 2;


        if (pinDigits.size() > 0) {
            bottomText = context.getResources().getString(R.string.delete);
        } else {
            bottomText = emptyText;
        }

        // Dots are centered at viewWidth/2 + dotOffsets×dotSize. With dotSize 37 that gives 339,
        // 413, 487 and 561, so each dot has a one-diameter gap. Entered digits get filled dots and
        // the rest get outlines.
        for (int digit = 0; digit < 4; digit++) {
            if (digit < pinDigits.size()) {
                pinDotPaint.setColor(ContextCompat.getColor(context, R.color.digit_select_back));
                pinDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                pinDotPaint.setColor(Color.WHITE);
                pinDotPaint.setStyle(Paint.Style.STROKE);
            }

            // The y value lifts the dot by half the stroke so its outline is not clipped at the
            // top edge.
            canvas.drawCircle((viewWidth / 2) + (dotOffsets[digit] * dotSize), (dotSize / 2) + (ringStrokeWidth / 2), (dotSize / 2), pinDotPaint);
        }

        int currDigit, currX, currY;

        // Key d sits in column (d−1)%3 and row (d−1)/3. For example, key 5 in the example layout
        // is centered at x = 60+49+81+260 = 450 and y = 120+35+81+232 = 468. The highlighted key
        // is skipped here and drawn last.
        for (int d = 1; d < 10; d++) {
            currDigit = d;
            if (currDigit != selectedKey) {
                currX = sideMargin + keyInsetX + (keyDiameter / 2) + (keyPitchX * ((d - 1) % 3));
                currY = topMargin + keyInsetY + (keyDiameter / 2) + (keyPitchY * ((d - 1) / 3));

                drawKey(canvas, currX, currY, bounds, String.valueOf(currDigit));
            }
        }


        // Key 0 is always drawn normally first. If it is highlighted, drawSelectedKey paints over
        // it.
        currDigit = 0;
        currX = sideMargin + keyPitchX + keyInsetX + (keyDiameter / 2);
        currY = topMargin + keyInsetY + (keyDiameter / 2) + (keyPitchY * 3);
        drawKey(canvas, currX, currY, bounds, String.valueOf(0));

        // The highlighted key is drawn after the others. Its radius grows by half the ring width
        // to cover the ring it would otherwise show.
        if (selectedKey > 0) {
            currDigit = selectedKey;
            currX = sideMargin + keyInsetX + (keyDiameter / 2) + (keyPitchX * ((selectedKey - 1) % 3));
            currY = topMargin + keyInsetY + (keyDiameter / 2) + (keyPitchY * ((selectedKey - 1) / 3));
            drawSelectedKey(canvas, currX, currY, bounds, String.valueOf(currDigit));
        } else if (selectedKey == 0) {
            currDigit = selectedKey;
            currX = sideMargin + keyPitchX + keyInsetX + (keyDiameter / 2);
            currY = topMargin + keyInsetY + (keyDiameter / 2) + (keyPitchY * 3);
            drawSelectedKey(canvas, currX, currY, bounds, String.valueOf(0));
        }

        // Assigning this field is what lets onTouchEvent start handling touches.
        bottomTextBounds = new Rect();
        bottomTextPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextBounds);
        // With center-aligned text, this x puts the label's right edge sideMargin + keyInsetX/2
        // from the right side. The baseline sits around the middle of the bottom bar.
        canvas.drawText(bottomText, viewWidth - sideMargin - bottomTextBounds.width() / 2 - keyInsetX / 2, viewHeight - bottomBarHeight / 2 + bottomTextBounds.height() / 2 - keyInsetY / 2, bottomTextPaint);
    }

    /**
     * The fill, then the digit, then the white ring, so the ring sits on top of the fill.
     */
    private void drawKey(Canvas canvas, int currX, int currY, Rect bounds, String currDigit) {
        canvas.drawCircle(currX, currY, keyDiameter / 2, keyFillPaint);
        canvas.drawText(currDigit, currX, bounds.height() / 2 + currY, digitTextPaint);
        canvas.drawCircle(currX, currY, keyDiameter / 2, keyStrokePaint);
    }

    /**
     * A filled circle in the selection color with the digit, and no ring.
     */
    private void drawSelectedKey(Canvas canvas, int currX, int currY, Rect bounds, String currDigit) {
        canvas.drawCircle(currX, currY, (keyDiameter / 2) + (ringStrokeWidth / 2), selectedKeyPaint);
        canvas.drawText(currDigit, currX, bounds.height() / 2 + currY, digitTextPaint);
    }

    /**
     * A tap after a complete PIN discards it and starts a new one. The listener receives the live
     * list itself, and only when the count reaches exactly four.
     */
    private void addDigit(int digit) {
        int digitCount = pinDigits.size();
        if (digitCount == 4) clearPin();
        selectedKey = digit;
        pinDigits.add(digit);
        invalidate();
        if (digitListener != null && pinDigits != null && pinDigits.size() == 4)
            digitListener.onPinEntered(pinDigits);
    }

    /**
     * Leaves selectedKey unchanged; the redraw shows four empty dots and emptyText.
     */
    public void clearPin() {
        pinDigits.clear();
        invalidate();

    }

    /**
     * On an empty list this only sets the tint and redraws.
     */
    private void removeLastDigit() {
        pressed = true;
        if (pinDigits.size() > 0) {
            pinDigits.remove(pinDigits.size() - 1);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        // bottomTextBounds stays null until the first onDraw, so until then every touch goes to
        // the superclass.
        if (bottomTextBounds != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only ACTION_DOWN enters input. Each row and column band is an open interval
                    // of one diameter around the circle. In the example, key 1 accepts x in (109,
                    // 271) and y in (155, 317).
                    if (event.getY() > (topMargin + keyInsetY)
                            && event.getY() < (topMargin + keyInsetY + keyDiameter)) {
                        if (event.getX() > (sideMargin + keyInsetX)
                                && event.getX() < (sideMargin + keyInsetX + keyDiameter)) {
                            addDigit(1);
                        } else if (event.getX() > (sideMargin + keyPitchX + keyInsetX)
                                && event.getX() < (sideMargin + keyPitchX + keyInsetX + keyDiameter)) {
                            addDigit(2);
                        } else if (event.getX() > (sideMargin + (keyPitchX * 2) + keyInsetX)
                                && event.getX() < (sideMargin + (keyPitchX * 2) + keyInsetX + keyDiameter)) {
                            addDigit(3);
                        }
                    } else if (event.getY() > (topMargin + keyPitchY + keyInsetY)
                            && event.getY() < (topMargin + keyPitchY + keyInsetY + keyDiameter)) {
                        if (event.getX() > (sideMargin + keyInsetX)
                                && event.getX() < (sideMargin + keyInsetX + keyDiameter)) {
                            addDigit(4);
                        } else if (event.getX() > (sideMargin + keyPitchX + keyInsetX)
                                && event.getX() < (sideMargin + keyPitchX + keyInsetX + keyDiameter)) {
                            addDigit(5);
                        } else if (event.getX() > (sideMargin + (keyPitchX * 2) + keyInsetX)
                                && event.getX() < (sideMargin + (keyPitchX * 2) + keyInsetX + keyDiameter)) {
                            addDigit(6);
                        }
                    } else if (event.getY() > (topMargin + (keyPitchY * 2) + keyInsetY)
                            && event.getY() < (topMargin + (keyPitchY * 2) + keyInsetY + keyDiameter)) {
                        if (event.getX() > (sideMargin + keyInsetX)
                                && event.getX() < (sideMargin + keyInsetX + keyDiameter)) {
                            addDigit(7);
                        } else if (event.getX() > (sideMargin + keyPitchX + keyInsetX)
                                && event.getX() < (sideMargin + keyPitchX + keyInsetX + keyDiameter)) {
                            addDigit(8);
                        } else if (event.getX() > (sideMargin + (keyPitchX * 2) + keyInsetX)
                                && event.getX() < (sideMargin + (keyPitchX * 2) + keyInsetX + keyDiameter)) {
                            addDigit(9);
                        }
                    } else if (event.getY() > (topMargin + (keyPitchY * 3) + keyInsetY)
                            && event.getY() < (topMargin + (keyPitchY * 3) + keyInsetY + keyDiameter)) {
                        if (event.getX() > (sideMargin + keyPitchX + keyInsetX)
                                && event.getX() < (sideMargin + keyPitchX + keyInsetX + keyDiameter)) {
                            addDigit(0);
                        }
                    } else if (event.getY() > (getMeasuredHeight() - bottomBarHeight / 2 - (bottomTextBounds.height() / 2) - keyInsetY / 2 - touchPadding)
                            && event.getY() < (getMeasuredHeight() - bottomBarHeight / 2 + (bottomTextBounds.height() / 2) - keyInsetY / 2 + touchPadding)
                            && event.getX() > (getMeasuredWidth() - sideMargin - keyInsetX - bottomTextBounds.width() - touchPadding)
                            && event.getX() < (getMeasuredWidth() - sideMargin - keyInsetX + touchPadding)) {
                        // Bottom text: deletes the last digit, or reports a tap on the empty text
                        if (pinDigits.size() > 0) {
                            removeLastDigit();
                        } else if (digitListener != null) {
                            digitListener.onEmptyTextClick();
                        }
                    }

                    // DOWN is consumed even when it hits no key, so the rest of the gesture still
                    // arrives here and the highlight gets cleared.
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // There is no break here, so after resetting the highlights, UP and CANCEL
                    // fall through and the superclass result is returned.
                    pressed = false;
                    selectedKey = -1;
                    invalidate();
                default:
                    result = super.onTouchEvent(event);
                    break;
            }
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    public void setListenerDigit(DigitInputListener listener) {
        this.digitListener = listener;
    }

    /**
     * Dot center offsets in units of dotSize from the view's horizontal center.
     */
    private int[] dotOffsets = {-3, -1, 1, 3};

    /**
     * Does not invalidate: the new text appears at the next draw, and only while no digits are
     * entered.
     */
    public void setEmptyText(String text) {
        this.emptyText = text;
    }

    /**
     * Only size-independent settings go here. Text sizes, stroke widths and the dot color are set
     * in onDraw.
     */
    private void initPaints() {

        keyFillPaint = new Paint();
        keyFillPaint.setAntiAlias(true);
        keyFillPaint.setDither(true);
        keyFillPaint.setFilterBitmap(true);
        keyFillPaint.setColor(ContextCompat.getColor(context, R.color.digit_pin_back));

        selectedKeyPaint = new Paint();
        selectedKeyPaint.setAntiAlias(true);
        selectedKeyPaint.setDither(true);
        selectedKeyPaint.setFilterBitmap(true);
        selectedKeyPaint.setColor(ContextCompat.getColor(context, R.color.digit_select_back));

        keyStrokePaint = new Paint();
        keyStrokePaint.setAntiAlias(true);
        keyStrokePaint.setDither(true);
        keyStrokePaint.setFilterBitmap(true);
        keyStrokePaint.setColor(Color.WHITE);
        keyStrokePaint.setStyle(Paint.Style.STROKE);

        digitTextPaint = new Paint();
        digitTextPaint.setAntiAlias(true);
        digitTextPaint.setDither(true);
        digitTextPaint.setFilterBitmap(true);
        digitTextPaint.setColor(Color.WHITE);
        digitTextPaint.setTextAlign(Paint.Align.CENTER);

        pinDotPaint = new Paint();
        pinDotPaint.setAntiAlias(true);
        pinDotPaint.setDither(true);
        pinDotPaint.setFilterBitmap(true);
        pinDotPaint.setStyle(Paint.Style.STROKE);
    }
}
