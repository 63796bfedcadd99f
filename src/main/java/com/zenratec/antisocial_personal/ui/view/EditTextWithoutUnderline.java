/*
 * An EditText whose onDraw replaces the superclass drawing entirely, without calling super. It
 * draws the text, or the hint when the text is empty, as one line starting at the left padding,
 * then a line along the bottom edge. Both use one shared paint colored with the default text or
 * hint color. The line thickness comes from a dimension resource.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.R;

public class EditTextWithoutUnderline extends AppCompatEditText {

    /**
     * The same paint draws both the text and the bottom line, so the line takes the text's color.
     */
    Paint linePaint = new Paint();
    Rect textBounds = new Rect();

    public EditTextWithoutUnderline(Context context) {
        super(context);
        initPaint();
    }

    public EditTextWithoutUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EditTextWithoutUnderline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height of "A" sets the baseline: height − (height − capHeight)/2. For a 100 px view
        // with a 30 px "A", the baseline is 65, so the letter spans 35–65.
        linePaint.setTextSize(this.getTextSize());
        linePaint.getTextBounds("A", 0, 1, textBounds);
        if (this.getText().length() == 0) {
            // getDefaultColor ignores state, so focused or disabled states do not change the
            // color.
            linePaint.setColor(this.getHintTextColors().getDefaultColor());
            // An empty field draws the hint if one is set; without a hint only the line is drawn.
            if (this.getHint() != null) {
                canvas.drawText(this.getHint(), 0, this.getHint().length(),
                        this.getPaddingLeft(), this.getHeight() - (this.getHeight() - textBounds.height()) / 2,
                        linePaint);
            }
            // The line is drawn at y = height, so about half its stroke falls below the view's
            // bounds.
            canvas.drawLine(0, this.getHeight(), this.getWidth(), this.getHeight(), linePaint);
        } else {
            linePaint.setColor(this.getTextColors().getDefaultColor());
            canvas.drawText(
                    this.getText(), 0, this.getText().length(),
                    this.getPaddingLeft(),
                    this.getHeight() - (this.getHeight() - textBounds.height()) / 2, linePaint);
            canvas.drawLine(0, this.getHeight(), this.getWidth(), this.getHeight(), linePaint);
        }
    }

    private void initPaint() {
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.line_textview_size));
    }
}
