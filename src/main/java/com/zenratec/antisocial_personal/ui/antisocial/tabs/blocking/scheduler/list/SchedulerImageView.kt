/*
 * An image view that measures itself as a square smaller than the space it is offered, so the
 * cell's aspect ratio never stretches it.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking.scheduler.list

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SchedulerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val coefficient = 0.55

    // Square view whose side is the larger measured dimension scaled by the coefficient
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = measuredHeight
        val width = measuredWidth
        // Example: a view measured 200 wide by 100 high gets side (200 * 0.55).toInt() = 110, with
        // the fraction truncated.
        val side = if (height > width)
            (height * coefficient).toInt()
        else
            (width * coefficient).toInt()
        setMeasuredDimension(side, side)
    }

}
