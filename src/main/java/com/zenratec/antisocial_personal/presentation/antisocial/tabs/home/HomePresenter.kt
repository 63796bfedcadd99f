/*
 * Loads the main statistic through UserInteractor and pushes it into the Moxy view state, together
 * with the selected day's usage and the share, tips and disabled states. onFirstViewAttach starts
 * the account and tips subscriptions, asks for the overlay permission when needed and makes the
 * first load. Refresh, loadData and error retries all go through loadMainStatistic. The last
 * statistic is kept so a chart tap can show another day without reloading. Each failed operation
 * tags its error dialog with a key that the dialog's submit maps back to the method to rerun.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.home

import android.os.Build
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.EmptyBlockingObject
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.entities.Usage
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.model.interactor.tips.TipsInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import com.zenratec.antisocial_personal.presentation.global.VisiblePresenter

import io.reactivex.disposables.Disposable

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Drives the home tab: today's summary, the tip of the day and sharing the result. The summary
 * comes from the server when online and from the cache otherwise (MainStatisticRepository).
 */
class HomePresenter(
    private val userInteractor: UserInteractor,
    private val tipsInteractor: TipsInteractor,
    private val permissionDelegate: PermissionDelegate,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    networkStateProvider: NetworkStateProvider
) : VisiblePresenter<HomeView>(resourceManager, networkStateProvider) {

    /**
     * Null until a load succeeds, and while it is null chart selections are ignored.
     */
    private var mainStatistic: MainStatistic? = null
    /**
     * Only one statistic load is active at a time, because each new load cancels the one held
     * here.
     */
    private var mainStatisticDisposable: Disposable? = null

    /**
     * ErrorHandler picks the dialog id and message. dialogData travels with the dialog and comes
     * back in onErrorDialogSubmitClicked, where it chooses the retry.
     */
    private fun handleError(t: Throwable, dialogData: Bundle) {
        errorHandler.proceed(t) { dialogId, message -> viewState.showErrorDialog(dialogId, message, dialogData) }
    }

    private fun operationData(operation: String) = Bundle().apply { putString(KEY_DATA_OPERATION, operation) }

    /**
     * With refreshMode the swipe-refresh indicator is used, otherwise the full progress view.
     */
    private fun loadMainStatistic(refreshMode: Boolean = true) {
        // Dropping a pending older load keeps its result from overwriting a newer one. RxJava also
        // runs that load's doFinally on dispose, so its indicator is turned off.
        mainStatisticDisposable?.dispose()
        mainStatisticDisposable = userInteractor.mainStatistic
            .doOnSubscribe {
                if (refreshMode) viewState.setRefreshing(true)
                else viewState.showProgress(true)
            }
            .doFinally {
                if (refreshMode) viewState.setRefreshing(false)
                else viewState.showProgress(false)
            }
            .subscribe({ statistic ->
                mainStatistic = statistic
                viewState.setMainStatistic(statistic)
                // The share entry is offered once the trial is over.
                viewState.showShare(statistic.daysTrialLeft <= 0)
                // The latest day is shown until the user picks another one on the chart.
                statistic.usageStatistic.lastOrNull()?.let { showUsage(it) }
            }) { handleError(it, operationData(KEY_OPERATION_LOAD_MAIN_STATISTIC)) }
        // Also added to the presenter's composite, so the load is disposed when the presenter is
        // destroyed.
        mainStatisticDisposable?.connect()
    }

    /**
     * usage.date is read as epoch milliseconds and shown as day/month in the device's zone. For
     * example, a day of 9 March becomes 09/03.
     */
    private fun showUsage(usage: Usage) {
        val date = DateTimeFormatter.ofPattern(DATE_FORMAT)
            .format(Instant.ofEpochMilli(usage.date).atZone(ZoneId.systemDefault()))
        viewState.startAnimationIfNeeded(usage.you, usage.others, date)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        userInteractor
            .observeAccountUpdates()
            .subscribe {
                // Only DISABLE shows the disabled overlay. Every other blocking type hides it.
                viewState.showDisable(it.blockingType == BlockingType.DISABLE)
            }
            .connect()
        tipsInteractor
            .observeTipsUpdates()
            .subscribe { viewState.showTips(it) }
            .connect()
        // Blocking draws over other apps from Android 10 on, as PrefetchPresenter asks at start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !permissionDelegate.isPermissionGranted(PermissionType.DRAW_OVERLAY)
        ) {
            viewState.showRequestOverlayPermissionDialog()
        }
        // Runs last, after the update streams are subscribed, and uses the full progress view
        // rather than the swipe indicator.
        loadMainStatistic(false)
    }

    override fun loadData() {
        loadMainStatistic(false)
    }

    fun onRefresh() {
        // refreshMode defaults to true, so this load shows the swipe-refresh indicator.
        loadMainStatistic()
    }

    /**
     * The index is the chart entry's x, which is the position of the day in the usage list.
     */
    fun onChartValueSelected(index: Int) {
        // getOrNull turns an out-of-range index into nothing. With seven days, index 6 shows the
        // latest day and index 7 is ignored.
        mainStatistic?.usageStatistic?.getOrNull(index)?.let { showUsage(it) }
    }

    fun onTipsCloseClicked() {
        // The success handler is empty. On failure, the error dialog's retry calls this method
        // again.
        tipsInteractor.setTipsShow(false)
            .subscribe({ }) { handleError(it, operationData(KEY_OPERATION_CLOSE_TIPS)) }
            .connect()
    }

    fun onShareClicked() {
        // The full-screen progress covers the request, and on success the Share goes to the view's
        // dialog.
        userInteractor.share
            .doOnSubscribe { viewState.showFullScreenProgress(true) }
            .doFinally { viewState.showFullScreenProgress(false) }
            .subscribe({ viewState.showShareDialog(it) }) { handleError(it, operationData(KEY_OPERATION_SHARE)) }
            .connect()
    }

    fun onDisableContainerClicked() {
        // Proposes switching the app mode to BlockingType.NONE with EmptyBlockingObject, and the
        // view's dialog decides what happens next.
        viewState.showChangeAppModeDialog(BlockingType.NONE, EmptyBlockingObject)
    }

    fun onRequestOverlayPermissionSubmit() {
        viewState.requestOverlayPermission()
    }

    fun onErrorDialogSubmitClicked(dialogId: String, dialogData: Bundle?) {
        when (dialogId) {
            // This branch is handled before the Bundle is read, so the logout dialog works without
            // operation data.
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> {
                // Every other dialog must come from handleError, which always attaches a Bundle,
                // so a null here throws.
                val data = dialogData ?: throw NullPointerException("Data must be not null.")
                // There is no else branch, so an unknown or missing operation key does nothing.
                when (data.getString(KEY_DATA_OPERATION)) {
                    KEY_OPERATION_LOAD_MAIN_STATISTIC -> loadMainStatistic(false)
                    KEY_OPERATION_CLOSE_TIPS -> onTipsCloseClicked()
                    KEY_OPERATION_SHARE -> onShareClicked()
                }
            }
        }
    }

    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        // Reported only when the tab becomes visible, not when it is hidden.
        if (!isHidden) viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    fun onResumed() {
        viewState.setAnalyticsCurrentScreen(firebaseAnalytics)
    }

    override fun showNotConnectedMessage() {
        viewState.showMessage(resourceManager.getString(R.string.network_offline))
    }

    companion object {
        /**
         * Day then month, two digits each, for example 05/11.
         */
        private const val DATE_FORMAT: String = "dd/MM"
        /**
         * operationData stores the operation name under this Bundle key. The three operation
         * values below only need to differ from each other.
         */
        private const val KEY_DATA_OPERATION: String = "key data operation"
        private const val KEY_OPERATION_LOAD_MAIN_STATISTIC: String = "key operation load main statistic"
        private const val KEY_OPERATION_CLOSE_TIPS: String = "key operation close tips"
        private const val KEY_OPERATION_SHARE: String = "key operation share"
    }
}
