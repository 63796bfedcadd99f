/*
 * Inflates a three-text layout and fills the time value, unit and caption from XML attributes,
 * then colours the value.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zenratec.antisocial_personal.R
import kotlinx.android.synthetic.main.item_spent_time_view.view.*

class SpentTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_spent_time_view, this)

        // The AutoCompleteTextView widget style serves only as the fallback default when neither
        // the tag nor the theme supplies these attributes.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SpentTimeView,
            defStyleAttr, R.style.Widget_AppCompat_AutoCompleteTextView
        )

        with(typedArray) {
            // recycle comes last because the array cannot be read afterwards.
            tvSocialMedialSpentTime.text = getText(R.styleable.SpentTimeView_spentTimeValue)
            // Any attribute left unset makes getText return null, which shows as empty text.
            tvUnitOfMeasure.text = getText(R.styleable.SpentTimeView_spentTimeUnit)
            tvSpentOnSocialMediaText.text = getText(R.styleable.SpentTimeView_spentTimeText)
            // When spentTimeColor is not set, the value text falls back to the coral colour
            // resource.
            tvSocialMedialSpentTime.setTextColor(getColor(R.styleable.SpentTimeView_spentTimeColor, ContextCompat.getColor(context, R.color.coral)))
            recycle()
        }
    }
}
