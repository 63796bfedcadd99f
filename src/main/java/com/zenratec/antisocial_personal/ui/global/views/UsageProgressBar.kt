/*
 * Draws a circular progress ring with a centred percentage label in place of the stock ProgressBar
 * drawing, since onDraw never calls super. The paints and the bounds rectangle are created once in
 * init. Each draw takes the padding, stroke width and text size from the current height, then
 * paints the full background ring, the progress arc starting at twelve o'clock, and the text.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.zenratec.antisocial_personal.R

class UsageProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :  ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Reused on every draw to hold the ring bounds, so no rectangle is allocated per frame.
     */
    private val rectF: RectF
    private val textPaint: Paint // Paint для написания текста
    private val mPaintProgress: Paint // Paint для отрисовки прогресса
    private val mPaintBackground: Paint // Paint для отрисовки фона

    init {

        mPaintBackground = Paint()
        mPaintBackground.isAntiAlias = true
        mPaintBackground.style = Paint.Style.STROKE
        mPaintBackground.strokeCap = Paint.Cap.ROUND
        mPaintBackground.color = ContextCompat.getColor(context, R.color.slate)

        mPaintProgress = Paint()
        mPaintProgress.isAntiAlias = true
        mPaintProgress.style = Paint.Style.STROKE
        mPaintProgress.strokeCap = Paint.Cap.ROUND
        mPaintProgress.color = ContextCompat.getColor(context, R.color.periwinkle_blue)

        textPaint = Paint()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = Color.WHITE
        textPaint.isFakeBoldText = true

        rectF = RectF()

    }

    /**
     * Основной метод, отрисовываемый на Canvas
     */
    @Synchronized
    override fun onDraw(canvas: Canvas) {

        // Integer division: a height of 250 gives a padding of 10 and a stroke of 20.
        val padding = height / 25

        /*
         * Границы кольца с отступом от краёв
         */
        rectF.top = padding.toFloat()
        rectF.left = padding.toFloat()
        rectF.right = (width - padding).toFloat()
        rectF.bottom = (height - padding).toFloat()

        // A stroke is centred on the rectangle edge, so twice the padding lets the outer half of
        // the stroke fill the gap up to the view edge.
        val widthStroke = (padding * 2).toFloat()

        mPaintBackground.strokeWidth = widthStroke
        canvas.drawArc(rectF, 0f, 360f, false, mPaintBackground)
        canvas.save()
        // Rotating by -90 degrees around the centre moves angle zero from three o'clock to twelve.
        // The save and restore around it keep the text unrotated.
        canvas.rotate(-90f, (width / 2).toFloat(), (height / 2).toFloat())

        mPaintProgress.strokeWidth = widthStroke
        // Integer math truncates before the float conversion: progress 25 of max 100 sweeps 90
        // degrees, and progress 1 of max 7 sweeps 51.
        val sweepAngle = (progress * 360 / max).toFloat()
        canvas.drawArc(rectF, 0f, sweepAngle, false, mPaintProgress)

        canvas.restore()

        val textSize = (height / 3.5).toFloat()

        textPaint.textSize = textSize
        val xPos = width / 2

        // Shows the raw progress value, which is not scaled by max.
        val text = "$progress%"
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs: an ascent of -80 and a descent of 20 put the baseline 30 pixels
        // below the middle.
        val yPos = (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()

        canvas.drawText(text, xPos.toFloat(), yPos.toFloat(), textPaint) // отрисовываем итоговый текст

    }

}
