/*
 * Implements ChartView as a Moxy view state: each call is recorded as a command, forwarded to
 * every attached view, and kept or dropped according to its strategy, so that views attaching
 * later are brought up to date. Each command class holds the call's arguments and replays them
 * through apply. The strategy each command names matches the annotations on ChartView: title,
 * statistic, refreshing, progress and disable mode use AddToEndSingleStrategy, while the message,
 * error dialog, mode change dialog and analytics screen use OneExecutionStateStrategy.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ChartMode
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.Statistic

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChartView$$State` : MvpViewState<ChartView>(), ChartView {

	/**
	 * Every method follows the same order: beforeApply lets the strategy queue the command; with
	 * no attached view the method returns and the command waits for replay; otherwise every view
	 * runs it and afterApply lets the strategy drop it, as OneExecutionStateStrategy does. E.g. a
	 * showMessage sent while detached stays queued and is shown once on the next attach.
	 */
	override fun showMessage(message: String) {
		val command = ShowMessageCommand(message)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.showMessage(message) }
		viewCommands.afterApply(command)
	}

	override fun setTitleInfo(chartMode: ChartMode, chartPeriod: ChartPeriod, statistic: Statistic?) {
		val command = SetTitleInfoCommand(chartMode, chartPeriod, statistic)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.setTitleInfo(chartMode, chartPeriod, statistic) }
		viewCommands.afterApply(command)
	}

	override fun setStatistic(statistic: Statistic?, chartMode: ChartMode) {
		val command = SetStatisticCommand(statistic, chartMode)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.setStatistic(statistic, chartMode) }
		viewCommands.afterApply(command)
	}

	/**
	 * Under AddToEndSingleStrategy only the last setRefreshing stays queued, so a view attaching
	 * after setRefreshing(true) then setRefreshing(false) receives just false.
	 */
	override fun setRefreshing(isRefreshing: Boolean) {
		val command = SetRefreshingCommand(isRefreshing)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.setRefreshing(isRefreshing) }
		viewCommands.afterApply(command)
	}

	/**
	 * The same Bundle object goes to every view and stays in the command until the command is
	 * applied.
	 */
	override fun showErrorDialog(dialogId: String, message: String?, data: Bundle) {
		val command = ShowErrorDialogCommand(dialogId, message, data)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.showErrorDialog(dialogId, message, data) }
		viewCommands.afterApply(command)
	}

	override fun showDisable(isDisableMode: Boolean) {
		val command = ShowDisableCommand(isDisableMode)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.showDisable(isDisableMode) }
		viewCommands.afterApply(command)
	}

	override fun showProgress(show: Boolean) {
		val command = ShowProgressCommand(show)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.showProgress(show) }
		viewCommands.afterApply(command)
	}

	override fun showChangeAppModeDialog(blockingType: BlockingType, blockingObject: BlockingObject) {
		val command = ShowChangeAppModeDialogCommand(blockingType, blockingObject)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.showChangeAppModeDialog(blockingType, blockingObject) }
		viewCommands.afterApply(command)
	}

	override fun setAnalyticsCurrentScreen(firebaseAnalytics: FirebaseAnalytics) {
		val command = SetAnalyticsCurrentScreenCommand(firebaseAnalytics)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		views.forEach { it.setAnalyticsCurrentScreen(firebaseAnalytics) }
		viewCommands.afterApply(command)
	}

	inner class ShowMessageCommand(
		val message: String
	) : ViewCommand<ChartView>(
		"showMessage", OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.showMessage(message)

	}

	/**
	 * AddToEndSingleStrategy keeps only the newest SetTitleInfoCommand, so a reattached view sees
	 * the latest title, including the null statistic that a failed load sends.
	 */
	inner class SetTitleInfoCommand(
		val chartMode: ChartMode, val chartPeriod: ChartPeriod,
		val statistic: Statistic?
	) : ViewCommand<ChartView>(
		"setTitleInfo", AddToEndSingleStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.setTitleInfo(chartMode, chartPeriod, statistic)

	}

	/**
	 * A null statistic is replayed as well, so a reattached view still shows the chart cleared
	 * after a failed load.
	 */
	inner class SetStatisticCommand(
		val statistic: Statistic?, val chartMode: ChartMode
	) : ViewCommand<ChartView>(
		"setStatistic", AddToEndSingleStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.setStatistic(statistic, chartMode)

	}

	inner class SetRefreshingCommand(
		val isRefreshing: Boolean
	) : ViewCommand<ChartView>(
		"setRefreshing", AddToEndSingleStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.setRefreshing(isRefreshing)

	}

	inner class ShowErrorDialogCommand(
		val dialogId: String,
		val message: String?,
		val data: Bundle
	) : ViewCommand<ChartView>(
		"showErrorDialog", OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.showErrorDialog(dialogId, message, data)

	}

	inner class ShowDisableCommand(
		val isDisableMode: Boolean
	) : ViewCommand<ChartView>(
		"showDisable", AddToEndSingleStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.showDisable(isDisableMode)

	}

	/**
	 * Only the latest progress value is replayed, so the show and hide pair from loadChartData
	 * leaves progress hidden once a load has finished.
	 */
	inner class ShowProgressCommand(
		val show: Boolean
	) : ViewCommand<ChartView>(
		"showProgress", AddToEndSingleStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.showProgress(show)

	}

	inner class ShowChangeAppModeDialogCommand(
		val blockingType: BlockingType,
		val blockingObject: BlockingObject
	) : ViewCommand<ChartView>(
		"showChangeAppModeDialog", OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: ChartView) =
			view.showChangeAppModeDialog(blockingType, blockingObject)

	}

	/**
	 * Holds the analytics instance until applied; because the command is one-shot, a call made
	 * while detached reports the screen once on the next attach.
	 */
	inner class SetAnalyticsCurrentScreenCommand(
		val firebaseAnalytics: FirebaseAnalytics
	) : ViewCommand<ChartView>(
		"setAnalyticsCurrentScreen", OneExecutionStateStrategy::class.java
	) {

		override fun apply(view: ChartView) = view.setAnalyticsCurrentScreen(firebaseAnalytics)

	}

}
