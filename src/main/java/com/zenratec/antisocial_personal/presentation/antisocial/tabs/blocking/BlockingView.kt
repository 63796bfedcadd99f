/*
 * Declares the commands BlockingPresenter sends to its screen. By default each one is kept as the
 * latest state per method and replayed on reattach. The message, mode-change dialog and analytics
 * calls override this to run only once, since repeating them would show duplicates.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BlockingView : MvpView {

    fun selectTab(blockingType: BlockingType)

    fun showDisable(disable: Boolean)

    fun setCurrentBlockingMode(blockingType: BlockingType)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChangeAppModeDialog(blockingMode: BlockingType, blockingObject: BlockingObject)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics)

}
