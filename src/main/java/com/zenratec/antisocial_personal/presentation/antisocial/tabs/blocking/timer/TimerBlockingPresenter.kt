/*
 * Drives the timer blocking tab. Each account update triggers a read of the account config; when
 * the account's blocking type is TIMER and the configured end time is still ahead, the presenter
 * shows the edit view and starts a countdown that ticks once per second on a Handler. The
 * countdown loop and the config callbacks share the timer field: each new config result overwrites
 * it and restarts the loop. A failed config read opens an error dialog whose Bundle records the
 * operation and the account, so onErrorDialogSubmitClicked can repeat that read. The edit and
 * timer buttons open the time picker only after a connection check, and the chosen hours and
 * minutes become a TimerBlocking duration passed to the change-mode dialog.
 */
package com.zenratec.antisocial_personal.presentation.antisocial.tabs.blocking.timer

import android.os.Bundle
import android.os.Handler
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.TimerBlocking
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.presentation.global.BasePresenter
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import java.util.Objects
import java.util.concurrent.TimeUnit

class TimerBlockingPresenter(
    private val userInteractor: UserInteractor,
    private val errorHandler: ErrorHandler,
    private val networkStateProvider: NetworkStateProvider
) : BasePresenter<TimerBlockingView>() {

    private var handler: Handler? = null

    /**
     * Set by the posted Runnable on its own first run, so a loop that has not yet ticked cannot be
     * cancelled through this field.
     */
    private var runnable: Runnable? = null

    /**
     * Milliseconds left until timer blocking ends. It is -1 until the first config arrives and
     * becomes negative when the end time has already passed.
     */
    private var timer = -1L

    private var blockingType: BlockingType? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Every emitted account starts a new config read through getTimerInfo.
        val disposable = userInteractor.observeAccountUpdates().subscribe { account ->
            getTimerInfo(account)
        }
        connect(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, which stops the countdown so no more ticks
        // reach the view state.
        handler?.removeCallbacksAndMessages(null)
    }

    private fun getTimerInfo(account: Account) {
        val disposable = userInteractor.accountConfig
            .subscribe({ config ->
                blockingType = account.blockingType
                val isActive = account.blockingType == BlockingType.TIMER
                // Example: an end of 1_000_000 and a current time of 940_000 give 60_000 ms, a
                // 60-second countdown. An end time in the past gives a negative value, which hides
                // the edit view and starts no loop.
                timer = config.endTimerBlocking - System.currentTimeMillis()
                viewState.showEditView(isActive && timer > 0)
                if (isActive && timer > 0) startTimerAnimation()
            }, { throwable ->
                val data = Bundle()
                // The operation key and the account let onErrorDialogSubmitClicked retry this same
                // read.
                data.putString(KEY_DATA_OPERATION, KEY_OPERATION_GET_TIMER)
                data.putParcelable(KEY_DATA_ACCOUNT, account)
                handleError(throwable, data)
            })

        connect(disposable)

    }

    fun onErrorDialogSubmitClicked(id: String, data: Bundle?) {
        when (id) {
            ErrorHandler.KEY_AUTHORIZATION_LOGOUT_DIALOG -> errorHandler.logout()
            else -> {
                // Any dialog other than the logout dialog must carry the Bundle built in
                // getTimerInfo; a null data makes requireNonNull throw NullPointerException.
                val requireData: Bundle = Objects.requireNonNull<Bundle>(data, "Data must be not null.")

                // Operation values other than KEY_OPERATION_GET_TIMER are ignored.
                when (requireData.getString(KEY_DATA_OPERATION)) {
                    KEY_OPERATION_GET_TIMER -> {
                        val account: Account? = requireData.getParcelable(KEY_DATA_ACCOUNT)
                        val requireAccount: Account =
                            Objects.requireNonNull<Account>(account, "Account must be not null.")
                        getTimerInfo(requireAccount)
                    }
                }
            }
        }

    }

    private fun handleError(throwable: Throwable, data: Bundle) {
        errorHandler.proceed(throwable, { id: String, message: String? ->
            viewState.showErrorDialog(id, message, data)
        })
    }

    private fun startTimerAnimation() {
        // Removes a loop that has already ticked, so repeated config results do not run several
        // loops that all decrement timer.
        if (runnable != null && handler != null) handler!!.removeCallbacks(runnable!!)
        handler = Handler()
        handler?.let { currentHandler ->
            // Ticks once per delay on the handler it was posted to until the timer runs out.
            currentHandler.post(object : Runnable {
                override fun run() {
                    this@TimerBlockingPresenter.runnable = this
                    // The check uses whole seconds, so a remainder under 1000 ms counts as
                    // finished. For example, 1_500 is shown once more, and the next pass, at 500,
                    // ends the loop.
                    if (TimeUnit.MILLISECONDS.toSeconds(timer) > 0) {
                        viewState.setTimerData(timer)
                        currentHandler.postDelayed(this, DEFAULT_DELAY)
                    } else {
                        viewState.showEditView(false)
                        currentHandler.removeCallbacks(this)
                        handler = null
                    }
                    // The decrement comes after display, so the first tick shows the full
                    // remaining time.
                    timer -= DEFAULT_DELAY
                }
            })
        }
    }

    private fun getMillisFromHoursAndMinutes(hours: Int, minutes: Int): Long {
        // Example: 1 hour and 30 minutes give 3_600_000 + 1_800_000 = 5_400_000 ms.
        return TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    fun onSelectTimeSubmitClicked(hours: Int, minutes: Int) {
        // This only asks the view to confirm. The mode change is not performed here.
        viewState.showChangeAppModeDialog(
            BlockingType.TIMER,
            TimerBlocking(getMillisFromHoursAndMinutes(hours, minutes))
        )
    }

    fun onEditClicked() {
        // Without a connection the click does nothing; onTimerClicked behaves the same way.
        if (networkStateProvider.checkConnection()) viewState.showSelectTimeDialog()
    }

    fun onBlackListClicked() {
        viewState.selectTab(Screens.BlackListFragmentTab)
    }

    fun onTimerClicked() {
        if (networkStateProvider.checkConnection()) viewState.showSelectTimeDialog()
    }

    companion object {
        /**
         * Tick interval in milliseconds, and also the amount subtracted from timer on each tick.
         */
        private const val DEFAULT_DELAY = 1000L

        private const val KEY_DATA_ACCOUNT = "key data account"
        private const val KEY_DATA_OPERATION = "key data operation"

        private const val KEY_OPERATION_GET_TIMER = "key operation get timer"
    }

}
