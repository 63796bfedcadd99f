/*
 * Forwards each animated integer to the unlock progress view through setValue, so the view redraws
 * on every animation frame.
 */
package com.zenratec.antisocial_personal.ui.antisocial.tabs.home

import android.animation.ValueAnimator

import com.zenratec.antisocial_personal.ui.global.views.UnlockProgressView

class UnlockAnimationListener(
    private val view: UnlockProgressView,
    private val end: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires Int animation values, so the animator must be created with ofInt.
        val animatedValue = animation.animatedValue as Int
        view.setValue(animatedValue)
    }
}
