/*
 * Draws a four-digit PIN keypad and collects presses. onDraw derives its sizes and offsets from
 * the measured size and stores them in fields that onTouchEvent reuses for hit-testing, so touches
 * are ignored until the first draw. Each pressed digit is appended to mSelectList and highlighted
 * until the finger lifts, and the fourth digit triggers the listener's checkDigit. The
 * bottom-right label deletes the last digit, or calls cancelDigit when none are entered.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenratec.antisocial_personal.R;
import com.zenratec.antisocial_personal.deprecated.util.observable.CheckDigitInterface;

import java.util.ArrayList;
import java.util.List;

public class DigitPinView extends View {

    /**
     * strDelete is the bottom-right label. onDraw sets it to the delete string while digits are
     * entered and to strEmpty otherwise, and setEmptyText can change strEmpty.
     */
    public String strDelete = "", strEmpty = "";

    private Paint paintText, paintBack, paintRing, paintProgressRing, paintSelect, paintDelete;

    private Rect rectDel;
    /**
     * Pixel metrics recomputed by every onDraw from the measured size and read back by
     * onTouchEvent. All are zero until the first draw.
     */
    private int marginDigit, widthSeg, heightSeg, heightProg, heightDelete, sizeCir, mRingSize,  marX, marY;
    private final int paddingDelete = 40;
    /**
     * The key drawn highlighted while pressed; -1 means none, since 0 is a real key.
     */
    private int mSelect = -1;
    /**
     * Entered digits in order; selectDigit keeps the list at four or fewer.
     */
    private List<Integer> mSelectList = new ArrayList<>();
    private boolean mClickDelete;
    /**
     * Horizontal offsets of the four progress dots from the centre, in units of sizeProg. A dot is
     * sizeProg wide, so the centres sit two widths apart, symmetric about the middle.
     */
    private int[] indProg = {-3, -1, 1, 3};
    private CheckDigitInterface checkDigitInterface;
    Context context;

    public DigitPinView(Context context) {
        super(context);
        this.context = context;
        initData();
    }

    public DigitPinView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        initData();
    }
    public DigitPinView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.context = context;
        initData();
    }
    @Override
    protected void onDraw(Canvas canvas) {

        int measureWidth = getMeasuredWidth();
        int measureHeight = getMeasuredHeight();
        // The top tenth holds the progress dots, the bottom eighth holds the delete label, and the
        // rest holds four key rows of three columns inside side margins. Example for 1000x1600 px:
        // heightProg 160, heightDelete 200, marginDigit 66, widthSeg 289, heightSeg 310.
        heightProg = measureHeight / 10;
        heightDelete = measureHeight / 8;
        int sizeProg = (int) (heightProg / 3.2);
        marginDigit = measureWidth / 15;
        widthSeg = (measureWidth - 2*marginDigit) / 3;
        heightSeg = (measureHeight - heightProg - heightDelete) / 4;

        // The key diameter is 70% of the smaller cell side so the circle fits both ways. In the
        // example, 289 is smaller, so sizeCir is 202.
        if (widthSeg > heightSeg) {
            sizeCir = (int) (heightSeg * 0.7);
        } else {
            sizeCir = (int) (widthSeg * 0.7);
        }

        // The ring stroke is 1/60 of the diameter, 3 px in the example. Integer division gives 0
        // below 60 px, which Paint draws as a hairline.
        mRingSize = sizeCir / 60;
        paintRing.setStrokeWidth(mRingSize);
        paintProgressRing.setStrokeWidth(mRingSize);

        paintText.setTextSize((float) (sizeCir * 0.5));

        if (paintDelete == null) {
            paintDelete = new Paint();
            paintDelete.setAntiAlias(true);
            paintDelete.setDither(true);
            paintDelete.setFilterBitmap(true);
            paintDelete.setTextAlign(Paint.Align.CENTER);
        }

        if (mClickDelete) paintDelete.setColor(ContextCompat.getColor(context, R.color.digit_select_back));
        else paintDelete.setColor(Color.WHITE);

        paintDelete.setTextSize(heightDelete / 3);

        Rect rect = new Rect();
        // Half the height of '0' is added to each label's baseline so digits look vertically
        // centred on their key.
        paintText.getTextBounds("0", 0, 1, rect);

        // These offsets centre a key inside its cell: (289-202)/2 = 43 and (310-202)/2 = 54 in the
        // example.
        marX = (widthSeg - sizeCir) / 2;
        marY = (heightSeg - sizeCir) / 2;

        if (mSelectList.size() > 0) strDelete = context.getResources().getString(R.string.delete);
        else strDelete = strEmpty;

        // Positions already entered are filled with the select colour; the rest are white
        // outlines.
        for (int i = 0; i < 4; i++) {

            if (i < mSelectList.size()) {
                paintProgressRing.setColor(ContextCompat.getColor(context, R.color.digit_select_back));
                paintProgressRing.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                paintProgressRing.setColor(Color.WHITE);
                paintProgressRing.setStyle(Paint.Style.STROKE);
            }

            int x = measureWidth/2 + indProg[i]*sizeProg;
            int y = sizeProg/2 + mRingSize/2;
            canvas.drawCircle(x, y, sizeProg/2, paintProgressRing);
        }

        // Key i goes to row (i-1)/3 and column (i-1)%3, so 5 lands in the centre cell. The pressed
        // key is skipped here and drawn highlighted later.
        for (int i = 1; i < 10; i++) {
            if (i == mSelect) continue;
            int y = heightProg + marY + (i-1)/3*heightSeg + sizeCir/2;
            int x = marginDigit + marX + ((i-1)%3)*widthSeg + sizeCir/2;
            drawUnselectCircle(canvas, x, y, rect, String.valueOf(i));
        }

        // Key 0 sits in the fourth row, middle column. It is drawn plain even when pressed and
        // then covered by the highlight below.
        int y = heightProg + marY + 3*heightSeg + sizeCir/2;
        int x = marginDigit + marX + widthSeg + sizeCir/2;
        drawUnselectCircle(canvas, x, y, rect, "0");

        if (mSelect > 0) {
            y = heightProg + marY + (mSelect-1)/3*heightSeg + sizeCir/2;
            x = marginDigit + marX + ((mSelect-1)%3)*widthSeg + sizeCir/2;
            drawSelectCircle(canvas, x, y, rect, String.valueOf(mSelect));
        } else if (mSelect == 0) {
            y = heightProg + marY + 3*heightSeg + sizeCir/2;
            x = marginDigit + marX + widthSeg + sizeCir/2;
            drawSelectCircle(canvas, x, y, rect, "0");
        }

        // Rebuilt on each draw. onTouchEvent reuses its size for the delete hit box, and a
        // non-null value marks that the metrics exist.
        rectDel = new Rect();
        paintDelete.getTextBounds(strDelete, 0, strDelete.length(), rectDel);
        // paintDelete centres text on x, so the label's right edge lands at the right margin minus
        // half of marX.
        x = measureWidth - marginDigit - rectDel.width() / 2 - marX / 2;
        y = measureHeight - heightDelete/2 + rectDel.height()/2 - marY/2;
        canvas.drawText(strDelete, x, y, paintDelete);
    }

    private void drawUnselectCircle(Canvas canvas, int x, int y, Rect rect, String tex) {
        canvas.drawCircle(x, y, sizeCir/2, paintBack);
        canvas.drawText(tex, x, y + rect.height()/2, paintText);
        canvas.drawCircle(x, y, sizeCir/2, paintRing);
    }

    /**
     * A filled circle half a stroke wider than the ring replaces both the background and the ring
     * of the pressed key.
     */
    private void drawSelectCircle(Canvas canvas, int x, int y, Rect rect, String tex) {
        canvas.drawCircle(x, y, sizeCir/2 + mRingSize/2, paintSelect);
        canvas.drawText(tex, x, y + rect.height()/2, paintText);
    }

    /**
     * A press with four digits already stored starts a new PIN, so the list never passes four. The
     * listener fires exactly when the fourth digit is added and receives this view's own list,
     * which the next press clears.
     */
    private void selectDigit(int value) {
        if (mSelectList.size() == 4) clearPin();
        mSelect = value;
        mSelectList.add(value);
        invalidate();
        if (checkDigitInterface != null && mSelectList != null && mSelectList.size() == 4)
            checkDigitInterface.checkDigit(mSelectList);
    }

    public void clearPin() {
        mSelectList.clear();
        invalidate();
    }

    /**
     * Removes the most recent digit. The flag keeps the label coloured until ACTION_UP or
     * ACTION_CANCEL clears it.
     */
    private void deleteDigit() {
        mClickDelete = true;
        if (mSelectList.size() > 0) mSelectList.remove(mSelectList.size() - 1);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // rectDel is null before the first onDraw, while all metrics are still zero, so early
        // touches go straight to View.
        if (rectDel != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Rows are tested top to bottom, and a hit must fall strictly inside the key's
                    // square bounding box. Example: key 1 spans y 214 to 416 and x 109 to 311, and
                    // gaps between keys match nothing.
                    if (event.getY() > heightProg + marY && event.getY() < heightProg + marY + sizeCir) {
                        if (event.getX() > marginDigit + marX && event.getX() < marginDigit + marX + sizeCir) {
                            selectDigit(1);
                        } else if (event.getX() > marginDigit + widthSeg + marX && event.getX() < marginDigit + widthSeg + marX + sizeCir) {
                            selectDigit(2);
                        } else if (event.getX() > marginDigit + 2 * widthSeg + marX && event.getX() < marginDigit + 2 * widthSeg + marX + sizeCir) {
                            selectDigit(3);
                        }
                    } else if (event.getY() > heightProg + heightSeg + marY && event.getY() < heightProg + heightSeg + marY + sizeCir) {
                        if (event.getX() > marginDigit + marX && event.getX() < marginDigit + marX + sizeCir) {
                            selectDigit(4);
                        } else if (event.getX() > marginDigit + widthSeg + marX && event.getX() < marginDigit + widthSeg + marX + sizeCir) {
                            selectDigit(5);
                        } else if (event.getX() > marginDigit + 2 * widthSeg + marX && event.getX() < marginDigit + 2 * widthSeg + marX + sizeCir) {
                            selectDigit(6);
                        }
                    } else if (event.getY() > heightProg + 2 * heightSeg + marY && event.getY() < heightProg + 2 * heightSeg + marY + sizeCir) {
                        if (event.getX() > marginDigit + marX && event.getX() < marginDigit + marX + sizeCir) {
                            selectDigit(7);
                        } else if (event.getX() > marginDigit + widthSeg + marX && event.getX() < marginDigit + widthSeg + marX + sizeCir) {
                            selectDigit(8);
                        } else if (event.getX() > marginDigit + 2 * widthSeg + marX && event.getX() < marginDigit + 2 * widthSeg + marX + sizeCir) {
                            selectDigit(9);
                        }
                    } else if (event.getY() > heightProg + 3 * heightSeg + marY && event.getY() < heightProg + 3 * heightSeg + marY + sizeCir) {
                        if (event.getX() > marginDigit + widthSeg + marX && event.getX() < marginDigit + widthSeg + marX + sizeCir) {
                            selectDigit(0);
                        }
                    } else if (event.getY() > getMeasuredHeight() - heightDelete/2  - rectDel.height()/2 - marY/2 - paddingDelete
                            && event.getY() < getMeasuredHeight() - heightDelete/2 + rectDel.height()/2 - marY/2 + paddingDelete
                            && event.getX() > getMeasuredWidth() - marginDigit - marX - rectDel.width() - paddingDelete
                            && event.getX() < getMeasuredWidth() - marginDigit - marX + paddingDelete) {
                        // The delete area is the label's bounds widened by paddingDelete. When no
                        // digits are entered, the same press cancels entry through the listener
                        // instead.
                        if (mSelectList.size() > 0) {
                            deleteDigit();
                        } else {
                            if (checkDigitInterface != null) checkDigitInterface.cancelDigit();
                        }
                    }
                    // Returning true for every ACTION_DOWN, hit or not, keeps this view receiving
                    // the UP or CANCEL that clears the highlight.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mClickDelete = false;
                    mSelect = -1;
                    invalidate();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The listener is optional. Without one, a full PIN or a delete press on an empty list is not
     * reported.
     */
    public void setListenerDigit(CheckDigitInterface checkDigitInterface) {
        this.checkDigitInterface = checkDigitInterface;
    }

    public void setEmptyText(String str) {
        strEmpty = str;
    }

    private void initData() {

        paintBack = new Paint();
        paintBack.setAntiAlias(true);
        paintBack.setDither(true);
        paintBack.setFilterBitmap(true);
        paintBack.setColor(ContextCompat.getColor(context, R.color.digit_pin_back));

        paintSelect = new Paint();
        paintSelect.setAntiAlias(true);
        paintSelect.setDither(true);
        paintSelect.setFilterBitmap(true);
        paintSelect.setColor(ContextCompat.getColor(context, R.color.digit_select_back));

        paintRing = new Paint();
        paintRing.setAntiAlias(true);
        paintRing.setDither(true);
        paintRing.setFilterBitmap(true);
        paintRing.setColor(Color.WHITE);
        paintRing.setStyle(Paint.Style.STROKE);

        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setDither(true);
        paintText.setFilterBitmap(true);
        paintText.setColor(Color.WHITE);
        paintText.setTextAlign(Paint.Align.CENTER);

        paintProgressRing = new Paint();
        paintProgressRing.setAntiAlias(true);
        paintProgressRing.setDither(true);
        paintProgressRing.setFilterBitmap(true);
        paintProgressRing.setStyle(Paint.Style.STROKE);
    }
}
