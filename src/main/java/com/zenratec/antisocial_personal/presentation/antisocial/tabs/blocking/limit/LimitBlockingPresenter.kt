/*
 * Runs the time-limit part of the blocking tab. It tracks the account's blocking type and, only
 * while that type is LIMIT, loads limit info from the user interactor, reloading on statistic
 * updates, on refreshes and when the tab becomes visible. Load progress is mirrored in
 * loadingInProgress so a visibility change does not start a second load. Failed loads go through
 * ErrorHandler with a bundle naming the operation, which onErrorDialogSubmitClicked uses to retry.
 * Choosing a time builds a LimitBlocking for a confirmation dialog instead of applying it
 * directly.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.limit

import android.os.Bundle
import android.util.Log

import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler

import java.util.concurrent.TimeUnit

class LimitBlockingPresenter(
        private val userInteractor: UserInteractor,
        private val statisticInteractor: StatisticInteractor,
        private val errorHandler: ErrorHandler,
        private val networkStateProvider: NetworkStateProvider
) : BasePresenter<LimitBlockingView>() {

    companion object {
        /**
         * Bundle key under which a failed operation is recorded for the error dialog.
         */
        private const val KEY_DATA_OPERATION = "key data operation"
        /**
         * Names the limit-info load; onErrorDialogSubmitClicked matches this value to retry it.
         */
        private const val KEY_OPERATION_LOAD_LIMIT_INFO = "key operation update apps"
    }

    /**
     * Latest type from account updates. It is null until the first update arrives, which keeps
     * every LIMIT check false.
     */
    private var blockingType: BlockingType? = null

    /**
     * Set in doOnSubscribe and cleared in doOnTerminate inside loadLimitInfo.
     */
    private var loadingInProgress = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        connect(userInteractor.observeAccountUpdates().subscribe {
            blockingType = it.blockingType
            // The edit view is shown only in LIMIT mode; other modes hide it and skip loading.
            viewState.showEditView(blockingType == BlockingType.LIMIT)

            if (blockingType == BlockingType.LIMIT) {
                loadLimitInfo()
            }
        })
        // Errors from the statistic stream are only logged and trigger no reload.
        connect(statisticInteractor.observeStatisticUpdate().subscribe({
            if (blockingType == BlockingType.LIMIT) loadLimitInfo()
        }, { error ->
            Log.e(javaClass.simpleName, error.message.toString())
        }))
    }

    fun onRefreshed() {
        if (networkStateProvider.checkConnection()) {
            loadLimitInfo()
        } else {
            // An offline refresh ends at once, clearing progress without making a request.
            viewState.showProgress(false)
            loadingInProgress = false
        }
    }

    fun onErrorDialogSubmitClicked(dialogId: String, data: Bundle?) {
        when (dialogId) {
            // The logout dialog needs no data. Any other dialog must carry a bundle or a
            // NullPointerException is thrown, and an unknown operation key does nothing.
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> when ((data ?: throw NullPointerException("Data must be not null.")).getString(KEY_DATA_OPERATION)) {
                KEY_OPERATION_LOAD_LIMIT_INFO -> loadLimitInfo()
            }
        }
    }

    fun onHiddenChanged(hidden: Boolean) {
        // Reloads only when the tab becomes visible in LIMIT mode, no load is running and the
        // device is online.
        if (blockingType == BlockingType.LIMIT && !loadingInProgress && !hidden && networkStateProvider.checkConnection()) {
            loadLimitInfo()
        }
    }

    fun onEditTimeClicked() {
        // Offline taps are ignored without feedback; onSetTimeClicked behaves the same way.
        if (networkStateProvider.checkConnection()) {
            viewState.showSelectTimeDialog()
        }
    }

    fun onSetTimeClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showSelectTimeDialog()
        }
    }

    fun onSelectTimeSubmitClicked(hours: Int, minutes: Int) {
        // Sends the chosen limit to a confirmation dialog rather than saving it here.
        viewState.showChangeAppModeDialog(BlockingType.LIMIT, LimitBlocking(getMillisFromHoursAndMinutes(hours, minutes)))
    }

    private fun loadLimitInfo() {
        connect(userInteractor.limitInfo
                .doOnSubscribe {
                    viewState.showProgress(true)
                    loadingInProgress = true
                }
                .doOnTerminate {
                    viewState.showProgress(false)
                    loadingInProgress = false
                }
                .subscribe({
                    viewState.setLimitData(it)
                    // The header is shown only when the limit data lists at least one app.
                    if (it.apps.isNotEmpty()) {
                        viewState.showHeader(true)
                    } else {
                        viewState.showHeader(false)
                    }
                }, { e ->
                    // The operation key lets the error dialog retry the right request
                    handleError(e, Bundle().apply { putString(KEY_DATA_OPERATION, KEY_OPERATION_LOAD_LIMIT_INFO) })
                }))
    }

    private fun handleError(e: Throwable, data: Bundle) {
        // proceed supplies the dialog id and message, and the operation bundle is passed along
        // with them to showErrorDialog.
        errorHandler.proceed(e) { dialogId, message ->
            viewState.showErrorDialog(dialogId, message, data)
        }
    }

    private fun getMillisFromHoursAndMinutes(hours: Int, minutes: Int): Long {
        // For example, 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
        return TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

}
