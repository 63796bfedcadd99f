/*
 * A TextView that adds the custom male drawable state while isMale is true, so state-aware
 * drawables and colors on it can switch between the two looks. The flag is read from the male XML
 * attribute at inflation and can be changed later through the property.
 */
package com.zenratec.antisocial_personal.ui.registration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.zenratec.antisocial_personal.R

class GenderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    var isMale: Boolean = false
        set(value) {
            field = value
            // Without this call, the drawable state would keep the old gender until something else
            // refreshed it.
            refreshDrawableState()
        }

    private val defaultState by lazy {
        intArrayOf(R.attr.male)
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.GenderTextView, 0, 0)
        // isMale is true when the attribute is unset.
        isMale = typedArray.getBoolean(R.styleable.GenderTextView_male, true)
        typedArray.recycle()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The one extra slot leaves room for mergeDrawableStates to append the male state without
        // overflowing the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isMale)
            View.mergeDrawableStates(drawableState, defaultState)

        return drawableState
    }
}
