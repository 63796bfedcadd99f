/*
 * View contract for the block screen; its only command overrides the default add-to-end-single
 * strategy.
 */
package com.zenratec.antisocial_personal.presentation.block

import com.google.firebase.analytics.FirebaseAnalytics
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BlockView : MvpView {
    /**
     * Runs once instead of being replayed on every reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics)
}
