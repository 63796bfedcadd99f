/*
 * Draws the stock progress bar, then spreads labels from a string-array resource evenly across its
 * padded width. It adds vertical ticks at interior labels that the progress has not yet reached.
 * The paints and the text height are fixed in init, and onDraw combines them with the current
 * size. setProgress caps values at 100.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.zenratec.antisocial_personal.R

class UserDigitProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Each entry is drawn as a label. Interior entries are also parsed as integers for the tick
     * check, so they must be numeric.
     */
    private var mark : Array<String>

    private var textHeight: Float = 0f

    private var paint: Paint = Paint()
    private val linePaint: Paint = Paint()

    init {

        mark = context.getResources().getStringArray(R.array.user_score_array)

        paint.textSize = resources.getDimensionPixelSize(R.dimen.progress_bar_text).toFloat()
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.isFakeBoldText = true
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.textAlign = Paint.Align.CENTER

        val fontMetrics = paint.fontMetrics
        textHeight = fontMetrics.descent - fontMetrics.ascent

        linePaint.color = ContextCompat.getColor(context, R.color.battleship_grey)
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 2F

    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        // Spacing between labels: a width of 520 with padding 10 on each side and 6 entries gives
        // 100, which places labels at 10, 110 and so on up to 510.
        val barWidth = (width.toFloat() - paddingLeft - paddingRight) / (mark.size - 1)
        val verticalOffset = measuredHeight / 2

        mark.forEachIndexed { i, k ->
            canvas.drawText(k, paddingLeft + barWidth * i, measuredHeight.toFloat(), paint)
            if (i != mark.lastIndex) {
                // The last index is checked first and zero is short-circuited, so only interior
                // entries are parsed. An interior tick disappears once progress reaches its value.
                if (i != 0 && progress < k.toInt()) {
                    // The tick spans the vertical centre, plus or minus textHeight less 13 pixels.
                    canvas.drawLine(
                        paddingLeft + i * barWidth,
                        verticalOffset - textHeight + 13,
                        paddingLeft + i * barWidth,
                        verticalOffset + textHeight - 13,
                        linePaint
                    )
                }
            }
        }
    }

    @Synchronized
    override fun setProgress(value: Int) {
        // Only the upper end is capped here.
        super.setProgress(if (value > 100) 100 else value)
    }
}
