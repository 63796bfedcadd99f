/*
 * Writes each animated float into the TextView as a whole number, for animators that emit Float
 * values.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import android.animation.ValueAnimator
import android.widget.TextView

class AverageAnimationListener(
    private val view: TextView,
    private val start: Float,
    private val end: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // toInt truncates, so 3.7 is shown as "3".
        view.text = animatedValue.toInt().toString()
    }
}
