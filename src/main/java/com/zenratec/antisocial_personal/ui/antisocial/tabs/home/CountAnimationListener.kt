/*
 * Shows each frame's animated integer as text in the TextView.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import android.animation.ValueAnimator
import android.widget.TextView

class CountAnimationListener(
    private val view: TextView,
    private val start: Int,
    private val end: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator that produces Int values, such as one from ofInt. Float
        // values would throw here.
        val animatedValue = animation.animatedValue as Int
        view.text = animatedValue.toString()
    }
}
