/*
 * Drives the chart tab: it loads statistics for a selected chart mode and period, pushes the
 * result to the view state, and tracks whether the account is in disable mode. Loads start on
 * first attach, through loadData, on tab or spinner changes, and on retry from an error dialog,
 * and all of them go through loadChartData. The current mode and period live in two fields that
 * only onSelectedChanged updates, and that method disposes the previous statistic request before
 * loading a new selection. A failed load packs the mode and period into the error dialog's Bundle
 * so that a retry can rebuild the same request.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.chart

import android.os.Bundle

import androidx.room.EmptyResultSetException

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ChartMode
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.EmptyBlockingObject
import com.zenratec.antisocial_personal.entities.Statistic
import com.zenratec.antisocial_personal.extensions.putEnum
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.global.VisiblePresenter

import io.reactivex.disposables.Disposable

class ChartPresenter(
	private val userInteractor: UserInteractor,
	private val errorHandler: ErrorHandler,
	private val resourceManager: ResourceManager,
	private val firebaseAnalytics: FirebaseAnalytics,
	networkStateProvider: NetworkStateProvider
) : VisiblePresenter<ChartView>(resourceManager, networkStateProvider) {

	/**
	 * Holds the latest statistic request; every load overwrites it, and only onSelectedChanged
	 * disposes it.
	 */
	private var statisticDisposable: Disposable? = null
	/**
	 * Both start at the first enum constants, which match tab and spinner position 0 as
	 * toChartMode and toChartPeriod map them.
	 */
	private var chartMode: ChartMode = ChartMode.values()[0]
	private var chartPeriod: ChartPeriod = ChartPeriod.values()[0]

	private fun handleError(t: Throwable, dialogData: Bundle) {
		errorHandler.proceed(t) { dialogId, message -> viewState.showErrorDialog(dialogId, message, dialogData) }
	}

	/**
	 * refreshMode picks the indicator: true (selection changes) toggles setRefreshing, false
	 * (first attach, loadData, retry) toggles showProgress; the same flag decides which one
	 * doFinally turns off, and in RxJava doFinally also runs on dispose.
	 */
	private fun loadChartData(chartMode: ChartMode, chartPeriod: ChartPeriod,
							  refreshMode: Boolean = true) {
		statisticDisposable = userInteractor.getStatistic(chartMode, chartPeriod)
				.doOnSubscribe {
					if (refreshMode) viewState.setRefreshing(true)
					else viewState.showProgress(true)
				}
				.doFinally {
					if (refreshMode) viewState.setRefreshing(false)
					else viewState.showProgress(false)
				}
				.subscribe({ statistic: Statistic ->
					viewState.setTitleInfo(chartMode, chartPeriod, statistic)
					viewState.setStatistic(statistic, chartMode)
				}) { throwable: Throwable ->
					viewState.setTitleInfo(chartMode, chartPeriod, null)
					viewState.setStatistic(null, chartMode)
					// Every failure clears the title and chart above; EmptyResultSetException,
					// which Room raises when a query returns no rows, counts as plain no data and
					// opens no dialog.
					if (throwable !is EmptyResultSetException) {
						val dialogData = Bundle().apply {
							putString(KEY_DATA_OPERATION, KEY_OPERATION_LOAD_STATISTIC)
						}
						// The retry path in onErrorDialogSubmitClicked reads these back with
						// getInt and indexes values(), so putEnum must store them as Int ordinals
						// under these keys.
						dialogData.putEnum(KEY_TAB_POSITION, chartMode)
						dialogData.putEnum(KEY_SPINNER_POSITION, chartPeriod)
						handleError(throwable, dialogData)
					}
				}
		statisticDisposable?.connect()
	}

	/**
	 * Maps a position straight to the constant at that ordinal, e.g. tab 1 gives
	 * ChartMode.values()[1]; an index outside the enum throws ArrayIndexOutOfBoundsException.
	 */
	private fun toChartMode(tabPosition: Int): ChartMode {
		return ChartMode.values()[tabPosition]
	}

	private fun toChartPeriod(periodPosition: Int): ChartPeriod {
		return ChartPeriod.values()[periodPosition]
	}

	override fun loadData() {
		loadChartData(chartMode, chartPeriod, false)
	}

	fun onDisableContainerClicked() { viewState.showChangeAppModeDialog(BlockingType.NONE, EmptyBlockingObject) }

	/**
	 * The logout dialog needs no Bundle; any other dialog must carry one or a NullPointerException
	 * is thrown, and an operation other than the statistic load is ignored.
	 */
	fun onErrorDialogSubmitClicked(dialogId: String, dialogData: Bundle?) {
		when (dialogId) {
			ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
			else -> {
				val data = dialogData ?: throw NullPointerException("Data must be not null.")
				when (data.getString(KEY_DATA_OPERATION)) {
					KEY_OPERATION_LOAD_STATISTIC -> {
						// Missing keys throw instead of falling back to defaults; the retry uses
						// the full progress view and leaves the stored chartMode and chartPeriod
						// unchanged.
						val chartMode = data
								.takeIf { it.containsKey(KEY_TAB_POSITION) }
								?.getInt(KEY_TAB_POSITION)
								?.let { ChartMode.values()[it] }
								?: throw NullPointerException("You must provide ChartMode as parameter.")
						val chartPeriod = data
								.takeIf { it.containsKey(KEY_SPINNER_POSITION) }
								?.getInt(KEY_SPINNER_POSITION)
								?.let { ChartPeriod.values()[it] }
								?: throw NullPointerException("You must provide ChartPeriod as parameter.")
						loadChartData(chartMode, chartPeriod, false)
					}
				}
			}
		}
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		// Keeps the disable state in step with the account: only BlockingType.DISABLE shows it,
		// and every other type hides it.
		userInteractor
				.observeAccountUpdates()
				.subscribe {
					viewState.showDisable(it.blockingType == BlockingType.DISABLE)
				}
				.connect()
		// The initial load uses the stored defaults and the full progress view.
		loadChartData(chartMode, chartPeriod, false)
	}

	override fun onHiddenChanged(isHidden: Boolean) {
		super.onHiddenChanged(isHidden)
		// The analytics screen is reported each time the tab becomes visible, and also from
		// onResumed.
		if (!isHidden) viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
	}

	fun onResumed() {
		viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
	}

	/**
	 * Reloads only when forced or when either position maps to a different constant; e.g. moving
	 * from tab 0 to tab 1 with the same spinner reloads, while the same pair without
	 * forceDataUpdate does nothing.
	 */
	fun onSelectedChanged(tabPosition: Int, spinnerPosition: Int, forceDataUpdate: Boolean) {
		if (forceDataUpdate
				|| chartMode != toChartMode(tabPosition)
				|| chartPeriod != toChartPeriod(spinnerPosition)
		) {
			// Disposing first stops the old request from writing a stale result to the view and,
			// through doFinally, turns off its indicator.
			statisticDisposable?.dispose()
			chartMode = toChartMode(tabPosition)
			chartPeriod = toChartPeriod(spinnerPosition)
			loadChartData(chartMode, chartPeriod)
		}
	}

	override fun showNotConnectedMessage() {
		viewState.showMessage(resourceManager.getString(R.string.network_offline))
	}

	/**
	 * Bundle keys shared by loadChartData and onErrorDialogSubmitClicked to carry a retry through
	 * the error dialog.
	 */
	companion object {
		private const val KEY_DATA_OPERATION: String = "key data operation"
		private const val KEY_OPERATION_LOAD_STATISTIC: String = "key operation load statistic"
		private const val KEY_TAB_POSITION: String = "key tab position"
		private const val KEY_SPINNER_POSITION: String = "key spinner position"
	}

}
