/*
 * Draws an EditText's text, or its hint when empty, as one line centred vertically, and then a
 * line along the bottom edge. super.onDraw is never called, so the widget's own text and cursor
 * drawing do not run.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.R;

public class EditTextWithoutUnderline extends AppCompatEditText {
    Paint paintText = new Paint();
    Rect bounds = new Rect();

    public EditTextWithoutUnderline(Context context) {
        super(context);
        initData();
    }

    public EditTextWithoutUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public EditTextWithoutUnderline(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paintText.setTextSize(getTextSize());
        // The height of "A" serves as the letter height for centring: height 100 and letter height
        // 30 give a baseline of 100 - 35 = 65.
        paintText.getTextBounds("A", 0, 1, bounds);
        if (getText().length() == 0) {
            paintText.setColor(getHintTextColors().getDefaultColor());
            if (getHint() != null) {
                canvas.drawText(getHint(), 0, getHint().length(), getPaddingLeft(), getHeight() - (getHeight() - bounds.height()) / 2, paintText);
            }
            // The bottom line shares paintText, so it takes the hint colour here and the text
            // colour below; its stroke width is set in initData.
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paintText);
            return;
        }
        paintText.setColor(getTextColors().getDefaultColor());
        canvas.drawText(getText(), 0, getText().length(), getPaddingLeft(), getHeight() - (getHeight() - bounds.height()) / 2, paintText);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), paintText);
    }

    private void initData() {
        paintText.setColor(Color.WHITE);
        paintText.setStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen.line_textview_size));
    }
}
