/*
 * Inflates a header-and-description layout and sets both texts from the headerViewHeader and
 * headerViewDescription XML attributes.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenratec.antisocial_personal.R
import kotlinx.android.synthetic.main.item_text_view_with_header.view.*

class TextViewWithHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_text_view_with_header, this)

        // Reads attributes with the AutoCompleteTextView widget style as the default, and unset
        // attributes give null text, which shows as empty.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TextViewWithHeader,
            defStyleAttr, R.style.Widget_AppCompat_AutoCompleteTextView
        )

        with(typedArray) {
            tvHeader.text = getText(R.styleable.TextViewWithHeader_headerViewHeader)
            tvDescription.text = getText(R.styleable.TextViewWithHeader_headerViewDescription)
            // The array is returned to the pool once both values have been read.
            recycle()
        }
    }
}
