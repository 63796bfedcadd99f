/*
 * A LinearLayout that inflates a card layout into itself. It then sets the close icon's
 * visibility, the header, the message, the icon and the header color from styled XML attributes,
 * with R.style.BaseTheme as the default style. The TypedArray is recycled once every value is
 * read.
 */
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
        LayoutInflater.from(context).inflate(R.layout.item_info_card, this)

        val attributes = context.theme.obtainStyledAttributes(attrs,
                R.styleable.InformationCard, defStyleAttr, R.style.BaseTheme)

        // The close icon stays hidden unless infoCardClosable is set to true.
        ivInfoCardClose.visible(attributes.getBoolean(R.styleable.InformationCard_infoCardClosable, false))
        tvInfoCardHeader.text = attributes.getText(R.styleable.InformationCard_infoCardHeader)
        tvInfoCardMessage.text = attributes.getText(R.styleable.InformationCard_infoCardMessage)
        ivInfoCardIcon.setImageDrawable(attributes.getDrawable(R.styleable.InformationCard_infoCardIcon))
        // Falls back to the periwinkle_blue color resource when infoCardHeaderColor is absent.
        tvInfoCardHeader.setTextColor(attributes.getColor(R.styleable.InformationCard_infoCardHeaderColor,
                resources.getColor(R.color.periwinkle_blue)))

        attributes.recycle()
    }
}
