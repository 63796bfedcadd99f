/*
 * Draws an unlock count as a bar: a coloured pill running in from the left edge that carries the
 * you or others label, a white pill holding the number at its right end, and the times label just
 * past it. The bar length is the larger of two values: a minimum that fits all the texts, and
 * value / maxValue of the view width. The progress_type attribute picks the label and the bar
 * colour in init. setMaxValue only stores its value, while setValue stores and invalidates, so set
 * the maximum before the value.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zenratec.antisocial_personal.R

class UnlockProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The x at which the label text starts.
         */
        const val CONSTANT_PADDING = 20f
    }

    enum class Type { YOU, OTHER }

    private var maxValue = 0
    private var value = 0

    private val textRect = Rect()
    private val maxLengthRect = Rect()
    private val valueRect = Rect()
    private val timesRect = Rect()

    private val lineRect = RectF()
    private val digitRect = RectF()

    private val type: Type
    private val darkPaint: Paint
    private val whitePaint: Paint
    private val grayPaint: Paint
    private val backPaint: Paint
    private val backDigitPaint: Paint

    private val maxLengthString: String
    private val timesString: String

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnlockProgressView, defStyleAttr, 0)
        // progress_type must be 0 or 1. Any other value, or none, throws, so every layout use
        // has to set it.
        type = when (typedArray.getInt(R.styleable.UnlockProgressView_progress_type, -1)) {
            0 -> Type.YOU
            1 -> Type.OTHER
            else -> throw IllegalArgumentException("Provide progress_type as attribute.")
        }
        typedArray.recycle()

        val textString = when (type) {
            Type.YOU -> context.getString(R.string.you)
            Type.OTHER -> context.getString(R.string.others)
        }
        // Set as the TextView text, which onDraw reads back through text; super.onDraw also draws
        // it as ordinary TextView text.
        text = textString

        darkPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.dark_grey_blue)
        }
        whitePaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            textAlign = Paint.Align.LEFT
            isFakeBoldText = true
            color = ContextCompat.getColor(context, R.color.white)
        }
        grayPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, R.color.silver)
        }

        backPaint = Paint().apply {
            color = when (type) {
                Type.YOU -> ContextCompat.getColor(context, R.color.coral)
                Type.OTHER -> ContextCompat.getColor(context, R.color.periwinkle_blue)
            }
        }

        backDigitPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.white)
        }


        // the longer of the two labels, used to reserve space for the text
        maxLengthString = arrayOf(
            context.getString(R.string.others),
            context.getString(R.string.you)
        ).maxByOrNull { it.length }!!
        // maxByOrNull on this non-empty array never returns null, and when the lengths are equal
        // it keeps the first entry, others.
        timesString = context.getString(R.string.times)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Example: a height of 100 gives a label size of 55, padding of about 18.3, paddingDigit
        // of 27.5 and paddingUp of 10. The white pill is then 80 high, inset 10 from the top and
        // bottom.
        val height = measuredHeight.toFloat()
        val width = measuredWidth.toFloat()
        val labelTextSize = (0.55 * height).toFloat()
        val padding = labelTextSize / 3
        val paddingDigit = labelTextSize / 2
        val paddingUp = height / 10
        val heightDigit = this.height - paddingUp * 2

        darkPaint.textSize = (0.4 * height).toFloat()
        darkPaint.getTextBounds(value.toString(), 0, value.toString().length, valueRect)
        darkPaint.getTextBounds(timesString, 0, timesString.length, timesRect)
        darkPaint.getTextBounds(text.toString(), 0, text.length, textRect)
        darkPaint.getTextBounds(maxLengthString, 0, maxLengthString.length, maxLengthRect)
        whitePaint.textSize = labelTextSize
        grayPaint.textSize = (0.4 * height).toFloat()

        // Minimum x at which the times label ends: the sum of the longest label, this label, the
        // number, the times label and their paddings. All of these are measured with darkPaint at
        // 0.4 of the height.
        var textLeftPadding = maxLengthRect.width() + padding + textRect.width() + padding + paddingDigit + valueRect.width() + paddingDigit + paddingUp + timesRect.width()

        var r = height / 2

        // A maxValue of 0 skips the proportional length. Otherwise a width of 1000, value 6 and
        // maxValue 10 give 600, which is used only if it is at least the minimum; a value above
        // maxValue gives more than the width.
        if (maxValue != 0) {
            if (value * width / maxValue >= textLeftPadding) {
                textLeftPadding = value * width / maxValue
            }
        }

        val textY = r - (darkPaint.descent() + darkPaint.ascent()) / 2

        // The bar stops one padding before the times label. That label's right edge is at
        // textLeftPadding because it is centred half its width to the left.
        val endLine = textLeftPadding - padding - timesRect.width()

        lineRect.apply {
            // Starting at minus the radius pushes the rounded left cap off screen, so the bar
            // meets the left edge flat.
            left = -r.toFloat()
            top = 0f
            right = endLine
            bottom = height
        }
        // A radius of half the height turns the right end into a full semicircle.
        canvas.drawRoundRect(lineRect, r.toFloat(), r.toFloat(), backPaint)

        canvas.drawText(text.toString(), CONSTANT_PADDING, textY, whitePaint)
        canvas.drawText(timesString, textLeftPadding - timesRect.width() / 2, textY, grayPaint)

        digitRect.apply {
            // The white pill ends paddingUp inside the bar end and is 2 * paddingDigit wider than
            // the number; r is reused as its corner radius.
            r = heightDigit / 2
            left = endLine - paddingUp - 2 * paddingDigit - valueRect.width()
            top = paddingUp.toFloat()
            right = endLine - paddingUp
            bottom = height - paddingUp
        }
        canvas.drawRoundRect(digitRect, r.toFloat(), r.toFloat(), backDigitPaint)

        // The number is centred on the pill's midpoint, endLine - paddingUp - paddingDigit -
        // valueWidth / 2, and shares textY with the other texts.
        canvas.drawText(
            value.toString(), endLine - paddingUp - paddingDigit - valueRect.width() / 2,
            textY, darkPaint
        )
    }

    /**
     * There is no invalidate here, so a new maximum appears only at the next redraw, such as the
     * one that setValue triggers.
     */
    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
    }

    fun setValue(value: Int) {
        this.value = value
        invalidate()
    }
}
