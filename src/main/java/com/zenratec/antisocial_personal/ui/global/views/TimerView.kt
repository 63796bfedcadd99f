/*
 * Shows a duration as three rounded boxes for hours, minutes and seconds, with colons between
 * them. setTime formats the milliseconds in GMT as a six-digit string, keeps the previous string
 * in oldTime and animates y over 600 ms. Each frame, onDraw draws the current pairs. Over any pair
 * that differs from oldTime it draws a second box pushed down by y, which slides away to reveal
 * the new value. The text size is refit to the box width on every draw.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.zenratec.antisocial_personal.R

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val radius = 20
    private var rectPoint = Rect()
    private val rectText = Rect()
    private val paintText = Paint()
    private val paintBack = Paint()
    private var textTime = "000000"
    private var oldTime = "000000"
    /**
     * HHmmss in GMT turns a duration straight into digits: 3723000 ms gives 010203.
     */
    private val fmtOut = SimpleDateFormat("HHmmss", Locale.CANADA)
    private val date = Date()

    /**
     * Offset of the sliding boxes, which animator runs from 0 to 1.1 times the measured height. It
     * is not reset, so after an animation it stays past the bottom edge until the next one.
     */
    private var y = 0
    private val animator = ValueAnimator()

    init {
        fmtOut.timeZone = TimeZone.getTimeZone("GMT+00")
        paintText.isAntiAlias = true
        paintText.isDither = true
        paintText.isFilterBitmap = true
        paintText.color = Color.WHITE
        paintText.textAlign = Paint.Align.CENTER
        paintText.isFakeBoldText = true
        paintBack.isAntiAlias = true
        paintBack.isDither = true
        paintBack.isFilterBitmap = true
        paintBack.color = ContextCompat.getColor(context, R.color.dark_four)
    }

    /**
     * Same as drawRectangle but shifted down by y. Because it is drawn after the current box, it
     * covers that box while y is small.
     */
    private fun drawLastRectangle(canvas: Canvas, start: Float, stop: Float, text: String) {

        val rectF = RectF(start, y.toFloat(), stop, (measuredHeight + y).toFloat())
        getRectText(text).apply {
            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paintBack)
            // Adding half the glyph bounds height to the centre line centres the digits
            // vertically.
            canvas.drawText(text, rectF.centerX(), rectF.centerY() + this.height() / 2, paintText)
        }
    }

    private fun drawPoint(canvas: Canvas, start: Float, stop: Float) {

        val rectF = RectF(start, 0f, stop, height.toFloat())
        canvas.drawText(":", rectF.centerX(), rectF.centerY() + rectPoint.height() / 2, paintText)
    }

    private fun drawRectangle(canvas: Canvas, start: Float, stop: Float, text: String) {

        val rectF = RectF(start, 0f, stop, height.toFloat())
        getRectText(text).apply {
            canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paintBack)
            canvas.drawText(text, rectF.centerX(), rectF.centerY() + this.height() / 2, paintText)
        }
    }

    /**
     * Fills rectText in place so the fit loop creates no new Rect; getRectText returns a fresh
     * Rect on each call.
     */
    private fun fillRect(rect: Rect, text: String): Rect {
        paintText.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    private fun getRectText(text: String): Rect {
        val rect = Rect()
        paintText.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    private fun startAnimationDigit() {
        animator.setObjectValues(0, (measuredHeight * 1.1).toInt())
        animator.duration = 600
        // Clearing the listeners first keeps repeated setTime calls from stacking extra redraws.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { animation ->
            y = animation.animatedValue as Int
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 3 + 0.4 * 2 + 0.1 * 2 = 4 units across the width: a 400 px view gives boxes at 0-100,
        // 150-250 and 300-400, with colons centred at 125 and 275.
        val width: Float = (width.toFloat() / (3 + 0.4f * 2 + 0.1f * 2))

        // Starts at 60% of the height and drops one pixel at a time until a 0 glyph is at most 65%
        // of a box wide.
        paintText.textSize = (height * 0.6).toInt().toFloat()
        fillRect(rectText, "0")
        var textWidth = (height * 0.6).toInt()
        while (rectText.width() > width * 0.65) {
            textWidth -= 1
            paintText.textSize = textWidth.toFloat()
            fillRect(rectText, "0")
        }

        rectPoint = getRectText(":")
        // selection hours
        drawRectangle(canvas, 0f, width, "${textTime[0]}${textTime[1]}")
        if (textTime.substring(0, 2) != oldTime.substring(0, 2)) {
            val numText = "${textTime[0]}${textTime[1]}".toInt()
            // The sliding box shows the pair plus one, or 0 when the pair is 09, with no zero
            // padding: seconds 42 show 43, and 05 shows 6.
            drawLastRectangle(canvas, 0f, width, "${if (numText != 9) numText + 1 else 0}")
        }

        drawPoint(canvas, width * 1.1f, width * 1.4f)

        // selection minute
        drawRectangle(canvas, width * 1.5f, width * 2.5f, "${textTime[2]}${textTime[3]}")
        if (textTime.substring(2, 4) != oldTime.substring(2, 4)) {
            val numText = "${textTime[2]}${textTime[3]}".toInt()
            drawLastRectangle(canvas, width * 1.5f, width * 2.5f, "${if (numText != 9) numText + 1 else 0}")
        }

        drawPoint(canvas, width * 2.5f, width * 3f)

        // selection sec
        drawRectangle(canvas, width * 3f, width * 4f, "${textTime[4]}${textTime[5]}")
        if (textTime.substring(4, 6) != oldTime.substring(4, 6)) {
            val numText = "${textTime[4]}${textTime[5]}".toInt()
            drawLastRectangle(canvas, width * 3f, width * 4f, "${if (numText != 9) numText + 1 else 0}")
        }
    }

    fun setTime(time: Long) {
        // oldTime becomes the previous textTime, except when that was 000000, as on the first
        // call. In that case it equals the new string, so no pair differs and no sliding box
        // appears.
        oldTime = textTime
        date.time = time
        oldTime = if (oldTime == "000000") {
            fmtOut.format(date)
        } else {
            textTime
        }
        textTime = fmtOut.format(date)
        // Any positive time starts the animation.
        if (time > 0) {
            startAnimationDigit()
        }
    }
}
