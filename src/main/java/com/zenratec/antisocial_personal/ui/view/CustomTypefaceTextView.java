/*
 * A TextView that, when inflated from XML, sets its typeface from a font file in the app assets.
 * The file name comes from a custom styled attribute. Each constructor runs the lookup after the
 * superclass is built, and the no-attribute constructor skips it.
 */
package com.zenratec.antisocial_personal.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenratec.antisocial_personal.AppResources;

public class CustomTypefaceTextView extends AppCompatTextView {

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        // Passing the platform textViewStyle as the default style gives the XML path the same base
        // styling a plain TextView would get.
        super(context, attrs, android.R.attr.textViewStyle);
        applyCustomTypeface(attrs);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomTypeface(attrs);
    }

    public CustomTypefaceTextView(Context context) {
        super(context);
        applyCustomTypeface(null);
    }

    // Loads the font named by the first styled attribute from the assets "fonts/" folder.
    private void applyCustomTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.CustomTypefaceTextView);
            String customTypeface = array.getString(0);
            if (customTypeface != null) {
                // createFromAsset throws when the asset cannot be read; the exception is printed
                // and the view keeps its default typeface.
                try {
                    final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + customTypeface);
                    setTypeface(font);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The array is recycled only on the attrs path, and only after the string has been
            // read from it.
            array.recycle();
        }
    }
}
