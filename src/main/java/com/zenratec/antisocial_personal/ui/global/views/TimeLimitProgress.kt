/*
 * Draws a daily time-limit ring: a background circle, a progress arc for the spent share of the
 * limit, the remaining time as large centred text, a today label above it and a time remaining
 * label below it. setTime stores both durations in milliseconds and invalidates. onDraw then
 * recomputes every size from the current height and width, so a non-square view draws an oval.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.zenratec.antisocial_personal.R

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeLimitProgress @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both formatters treat a remaining duration as a moment after the epoch: fmtOut gives hours
     * and minutes, and fmtSec gives seconds. date is one reused Date that is overwritten before
     * each format.
     */
    private val fmtOut = SimpleDateFormat("HH:mm", Locale.US)
    private val fmtSec = SimpleDateFormat("ss", Locale.US)
    private val date = Date()
    private var rectLine = RectF()
    private var rectF = RectF()
    private var spendTime: Long = 0
    private var allTime: Long = 0
    private lateinit var paintBackground: Paint
    private lateinit var paintProgress: Paint
    private lateinit var textPaint: Paint
    private lateinit var textToday: Paint
    private lateinit var textRem: Paint

    init {
        // In GMT the epoch offset reads as the raw duration instead of being shifted by the device
        // zone; only fmtOut gets this zone.
        fmtOut.timeZone = TimeZone.getTimeZone("GMT+00")
        paintBackground = Paint()
        paintBackground.isAntiAlias = true
        paintBackground.style = Paint.Style.STROKE
        paintBackground.strokeCap = Paint.Cap.ROUND
        paintBackground.color = ContextCompat.getColor(context, R.color.slate)
        paintProgress = Paint()
        paintProgress.isAntiAlias = true
        paintProgress.style = Paint.Style.STROKE
        paintProgress.strokeCap = Paint.Cap.ROUND
        paintProgress.color = ContextCompat.getColor(context, R.color.periwinkle_blue)
        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.isFilterBitmap = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = Color.WHITE
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textPaint.isFakeBoldText = true
        textToday = Paint()
        textToday.isAntiAlias = true
        textToday.isDither = true
        textToday.isFilterBitmap = true
        textToday.textAlign = Paint.Align.CENTER
        textToday.color = Color.WHITE
        textRem = Paint()
        textRem.isAntiAlias = true
        textRem.isDither = true
        textRem.isFilterBitmap = true
        textRem.textAlign = Paint.Align.CENTER
        textRem.color = ContextCompat.getColor(context, R.color.silver)
    }

    /**
     * allTime 3600000 and spendTime 900000 give 360 / 3600000 * 900000 = 90 degrees. An allTime of
     * 0 would divide by zero, which is why onDraw checks it first; a spendTime above allTime gives
     * more than 360.
     */
    private fun calculateProgressSweepAngle(): Float {
        return (360f / allTime * (spendTime))
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {

        // Integer division: a height of 450 gives a thickness of 10, so a 20-wide stroke centred
        // on an oval inset by 10 just reaches the view edges.
        val thickness = (height / 45)

        rectF.set(
                thickness.toFloat(),
                thickness.toFloat(),
                (width - thickness).toFloat(),
                (height - thickness).toFloat()
        )

        paintBackground.strokeWidth = (thickness * 2).toFloat()

        canvas.drawArc(
                rectF,
                0f,
                360f,
                false,
                paintBackground
        )

        paintProgress.strokeWidth = (thickness * 2).toFloat()

        if (allTime > 0)
            // The sweep starts at 270 degrees, the top of the ring, and a positive sweep runs
            // clockwise.
            canvas.drawArc(
                    rectF,
                    270f,
                    calculateProgressSweepAngle(),
                    false,
                    paintProgress
            )
        val sRem: String

        // 5400000 ms left prints 01:30, 45000 ms prints 45 followed by the sec string, and a limit
        // that is reached or passed prints 00:00. HH is an hour of day, so 25 hours left would
        // print 01:00.
        if (allTime > spendTime) {
            if ((allTime - spendTime) >= 60000) {
                date.time = allTime - spendTime
                sRem = fmtOut.format(date)
            } else {
                date.time = allTime - spendTime
                sRem = fmtSec.format(date) + context.getString(R.string.sec)
            }
        } else {
            date.time = 0
            sRem = fmtOut.format(date)
        }

        val keyline = height / 8

        textPaint.textSize = (height / 5).toFloat()

        // Subtracting half of descent plus ascent (ascent is negative) centres the main text
        // vertically on height / 2.
        canvas.drawText(sRem,
                (width / 2).toFloat(),
                (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt().toFloat(),
                textPaint)

        textToday.textSize = (height / 12).toFloat()
        // The baseline is the main text's top edge raised by keyline, an eighth of the height, so
        // textPaint's size must already be set above.
        canvas.drawText(context.getString(R.string.today),
                (width / 2).toFloat(),
                ((height / 2 + (textPaint.descent() + textPaint.ascent()) / 2).toInt() - keyline).toFloat(),
                textToday)
        val lineWidth = height / 4
        val lineThick = height / 50

        val bottomHeight = (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt() + keyline

        rectLine.set((width / 2 - (lineWidth / 2)).toFloat(),
                (bottomHeight - lineThick / 2).toFloat(),
                (width / 2 + (lineWidth / 2)).toFloat(),
                (bottomHeight + lineThick / 2).toFloat())

        textRem.textSize = (height / 18).toFloat()

        // The label is centred on a line keyline below the main baseline, using textRem's own
        // ascent and descent.
        canvas.drawText(context.getString(R.string.time_remaining),
                (width / 2).toFloat(),
                ((height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt() + keyline - (textRem.descent() + textRem.ascent()) / 2).toInt().toFloat(),
                textRem
        )
    }

    fun setTime(spendTime: Long, allTime: Long) {
        this.allTime = allTime
        this.spendTime = spendTime
        invalidate()
    }
}
