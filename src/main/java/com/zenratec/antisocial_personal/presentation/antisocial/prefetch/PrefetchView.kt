/*
 * Declares the commands a presenter may send to the prefetch view. The interface default,
 * AddToEndSingleStrategy, would keep only the latest call of each method for replay, but every
 * method overrides it with OneExecutionStateStrategy, so each call is delivered once.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.prefetch

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PrefetchView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAuthenticationDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showConvertAnonymousUserDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(tag: String, message: String?, data: Bundle?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics)
}
