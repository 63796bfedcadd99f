/*
 * Declares what the chart presenter can ask the chart tab to show, with Moxy strategy annotations
 * controlling what is replayed to views that attach later.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ChartMode
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.Statistic

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each method keeps only its newest call for replay, so title, statistic, refreshing,
 * disable and progress restore their last values.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ChartView : MvpView {

	/**
	 * One-shot methods run once and are not replayed after delivery, so messages, dialogs and
	 * analytics screen reports do not repeat when the view reattaches.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showMessage(message: String)

	fun setTitleInfo(chartMode: ChartMode, chartPeriod: ChartPeriod, statistic: Statistic?)

	fun setStatistic(statistic: Statistic?, chartMode: ChartMode)

	fun setRefreshing(isRefreshing: Boolean)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showErrorDialog(dialogId: String, message: String?, data: Bundle)

	fun showDisable(isDisableMode: Boolean)

	fun showProgress(show: Boolean)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics)

}
