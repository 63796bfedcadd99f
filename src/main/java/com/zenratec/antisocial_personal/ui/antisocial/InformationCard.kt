package com.zenratec.antisocial_personal.ui.antisocial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.visible
import kotlinx.android.synthetic.main.item_info_card.view.*

class InformationCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflate first; the synthetic view references below need these children attached.
        LayoutInflater.from(context).inflate(R.layout.item_info_card, this)

        val attributes = context.theme.obtainStyledAttributes(attrs,
                R.styleable.InformationCard, defStyleAttr, R.style.BaseTheme)

        // Indices into R.styleable.InformationCard
        ivInfoCardClose.visible(attributes.getBoolean(2, false))
        tvInfoCardHeader.text = attributes.getText(0)
        tvInfoCardMessage.text = attributes.getText(3)
        ivInfoCardIcon.setImageDrawable(attributes.getDrawable(1))
        // Falls back to periwinkle blue when no header colour is set.
        tvInfoCardHeader.setTextColor(attributes.getColor(4,
                resources.getColor(R.color.periwinkle_blue)))

        // Recycle only after the last read from the typed array.
        attributes.recycle()
    }
}
