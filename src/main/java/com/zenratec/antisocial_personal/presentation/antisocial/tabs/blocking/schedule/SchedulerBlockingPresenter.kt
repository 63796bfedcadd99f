/*
 * Drives the scheduler-blocking screen by following account updates, learning from them whether
 * scheduler blocking is the active mode, and setting the screen to match. It also turns user
 * clicks into view commands. Each click handler does nothing when
 * networkStateProvider.checkConnection() returns false. The stored blockingType, set in
 * onViewCreated's subscription, decides whether schedulerStateChanged shows the save button.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.schedule

import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter

import io.reactivex.internal.functions.Functions

class SchedulerBlockingPresenter(
    private val userInteractor: UserInteractor,
    private val networkStateProvider: NetworkStateProvider
) : BasePresenter<SchedulerBlockingView>() {

    /**
     * Null until the first account update; schedulerStateChanged treats null like any type other
     * than SCHEDULER.
     */
    private var blockingType: BlockingType? = null

    fun onViewCreated() {
        val disposable = userInteractor.observeAccountUpdates()
            .subscribe({ account ->
                this.blockingType = account.blockingType
                // Each update first clears the all-days selection, then shows the edit view and
                // pushes the saved schedule only when the account uses SCHEDULER.
                viewState.selectAllDays(false)
                viewState.showEditView(blockingType == BlockingType.SCHEDULER)
                // The cast relies on a SCHEDULER account carrying a SchedulerBlocking as its
                // blockingObject.
                if (blockingType == BlockingType.SCHEDULER) viewState.setSchedulerData(account.blockingObject as SchedulerBlocking)
                viewState.showSaveButton(blockingType != BlockingType.SCHEDULER)
            }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())

        connect(disposable)
    }

    fun onEditClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showEditView(false)
        }
    }

    fun onSaveClicked(schedulerBlocking: SchedulerBlocking) {
        if (networkStateProvider.checkConnection()) {
            viewState.showChangeAppModeDialog(BlockingType.SCHEDULER, schedulerBlocking)
        }
    }

    fun onSelectDayClicked() {
        if (networkStateProvider.checkConnection()) {
            viewState.showSelectDayDialog()
        }
    }

    fun onAllDaysClicked(checked: Boolean) {
        if (networkStateProvider.checkConnection()) {
            viewState.selectAllDays(checked)
        }
    }

    fun schedulerStateChanged(show: Boolean) {
        // Example: with SCHEDULER active and show false, the button is hidden; with any other
        // type, or before the first update, it stays visible.
        viewState.showSaveButton(show || blockingType != BlockingType.SCHEDULER)
    }
}
