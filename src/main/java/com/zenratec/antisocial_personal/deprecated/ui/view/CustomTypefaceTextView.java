/*
 * A text view that, when created from XML, reads a customTypeface attribute, loads that font file
 * from the app's assets under fonts/ and applies it. Without attributes, or without that
 * attribute, it keeps its default typeface.
 */
package com.zenratec.antisocial_personal.deprecated.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenratec.antisocial_personal.R;

public class CustomTypefaceTextView extends AppCompatTextView {

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle as the default style so XML-inflated instances keep
        // normal text view styling.
        super(context, attrs, android.R.attr.textViewStyle);
        init(attrs);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CustomTypefaceTextView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CustomTypefaceTextView);
            // customTypeface: font file name under assets/fonts
            String fontName = a.getString(R.styleable.CustomTypefaceTextView_customTypeface);
            if (fontName != null) {
                // createFromAsset can throw when the file is missing or unreadable. The error is
                // only printed, and the view keeps its current typeface.
                try {
                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            a.recycle();
        }
    }

}
