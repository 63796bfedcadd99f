/*
 * A compound tab view that inflates its own layout and fills its text and icon from XML
 * attributes. Callers toggle one of three states through setState.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.visible
import com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.BlockingModeState
import kotlinx.android.synthetic.main.item_blocking_mode_tab.view.*

class BlockingTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_blocking_mode_tab, this)

        // CardBlockingTab is the fallback style when neither the XML tag nor the theme supplies
        // these attributes.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BlockingTabView,
            defStyleAttr, R.style.CardBlockingTab
        )

        // The mode indicator starts switched off until setState is called with MODE_SELECTED.
        ivBlockingModeDetector.visible(false)
        tvSchedulerTabText.text = typedArray.getText(R.styleable.BlockingTabView_blockingTabText)
        ivSchedulerTabIcon.setImageDrawable(typedArray.getDrawable(R.styleable.BlockingTabView_blockingTabIcon))
        typedArray.recycle()
    }

    fun setState(blockingModeState: BlockingModeState, isState: Boolean) {
        when (blockingModeState) {
            // Each state maps to exactly one property: indicator visibility, clickability or the
            // selected flag.
            BlockingModeState.MODE_SELECTED -> ivBlockingModeDetector.visible(isState)
            BlockingModeState.CLICKABLE -> isClickable = isState
            BlockingModeState.TAB_SELECTED -> isSelected = isState
        }
    }
}
