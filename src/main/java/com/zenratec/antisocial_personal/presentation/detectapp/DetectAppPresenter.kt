/*
 * Drives app detection and blocking for a host that implements DetectAppView, without Moxy:
 * onCreate subscribes to the interactor streams, and onDestroy disposes them and unregisters
 * receivers. A package name from the blocking or limit stream goes through tryToBlockApp. From
 * there it goes either to the view for overlay preparation or straight to blockApp, which resets
 * blocking, navigates to the block flow and starts a later check. Subscription errors go through
 * handleError, which stops the detect component and passes a site number to errorHandler. All
 * subscriptions share compositeDisposable.
 */
package com.zenratec.antisocial_personal.presentation.detectapp

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenratec.antisocial_personal.Screens
import com.zenratec.antisocial_personal.entities.NotificationErrorType
import com.zenratec.antisocial_personal.entities.PermissionType
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.model.data.PermissionDelegate
import com.zenratec.antisocial_personal.model.data.receivers.context.TimeTickReceiver
import com.zenratec.antisocial_personal.model.interactor.apps.ApplicationsInteractor
import com.zenratec.antisocial_personal.model.interactor.detectapp.DetectAppInteractor
import com.zenratec.antisocial_personal.model.interactor.time.TimeInteractor
import com.zenratec.antisocial_personal.model.system.BroadcastReceiverManager
import com.zenratec.antisocial_personal.model.system.NotificationManager
import com.zenratec.antisocial_personal.model.system.UpdateStatisticWorker
import com.zenratec.antisocial_personal.presentation.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.terrakok.cicerone.Router

class DetectAppPresenter(
    private val detectAppInteractor: DetectAppInteractor,
    private val applicationsInteractor: ApplicationsInteractor,
    private val broadcastReceiverManager: BroadcastReceiverManager,
    private val notificationManager: NotificationManager,
    private val permissionDelegate: PermissionDelegate,
    private val timeTickReceiver: TimeTickReceiver,
    private val router: Router,
    private val errorHandler: ErrorHandler,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val timeInteractor: TimeInteractor,
    private val workManager: WorkManager
) {

    /**
     * Holds every subscription made here, including replaced block and check ones, until
     * onDestroy.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set in onCreate; calls made before then reach no view because of the safe calls.
     */
    private var view: DetectAppView? = null

    /**
     * Latest pending block, kept so that a newer block or a stop-preparation signal can dispose it
     * during its one-second delay.
     */
    private var blockDisposable: Disposable? = null
    /**
     * Latest block check; a new checkBlock disposes the previous one so that only the latest check
     * keeps reporting.
     */
    private var checkBlockDisposable: Disposable? = null

    /**
     * Two seconds after it is called, watches observeAppBlocking; for each false value it logs
     * block_failed and shows a detect error notification for packageName. Example: if blockApp is
     * called at t=0, the reset finishes at about t=1s, so this check subscribes at about t=3s.
     */
    private fun checkBlock(packageName: String) {
        checkBlockDisposable?.dispose()
        val disposable = Observable.timer(2, TimeUnit.SECONDS)
            .flatMap(
                {
                    detectAppInteractor.observeAppBlocking()
                }, false, Integer.MAX_VALUE
            )
            .subscribe({
                    if (!it) {
                        firebaseAnalytics.logEvent("block_failed", null)
                        notificationManager.showErrorNotification(NotificationErrorType.DETECT, packageName)
                    }
                }, {
                    handleError(it, 11)
                }
            )
        connect(disposable)
        this.checkBlockDisposable = disposable
    }

    private fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Any stream error stops the detect component before reporting; codeLocation only tells
     * errorHandler which subscription failed.
     */
    private fun handleError(error: Throwable, codeLocation: Int) {
        val disposable = detectAppInteractor.stopDetectComponent().subscribe()
        connect(disposable)
        errorHandler.proceed(error, codeLocation)
    }

    /**
     * On Android 10 (API 29) and later with overlay permission, the view prepares the block first;
     * otherwise the block starts at once.
     */
    private fun tryToBlockApp(packageName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            permissionDelegate.isPermissionGranted(PermissionType.DRAW_OVERLAY)
        ) {
            view?.prepareToBlockApp(packageName)
        } else {
            blockApp(packageName)
        }
    }

    fun blockApp(packageName: String) {
        // The one-second delay leaves time for a stop-block-preparation signal to dispose this
        // before the reset and navigation. A newer block replaces one that is still waiting.
        blockDisposable?.dispose()
        val disposable = Observable.timer(1, TimeUnit.SECONDS)
            .flatMapCompletable { detectAppInteractor.resetAppBlocking() }
            .subscribe(
                {
                    // Runs only after resetAppBlocking completes; an error there skips navigation
                    // and goes to handleError.
                    checkBlock(packageName)
                    router.navigateTo(Screens.BlockFlow(packageName))
                }, {
                    handleError(it, 10)
                })
        connect(disposable)
        blockDisposable = disposable

    }

    /**
     * Each call adds another full set of subscriptions; after onDestroy they are disposed as soon
     * as they are added.
     */
    fun onCreate(view: DetectAppView) {
        this.view = view
        var disposable = detectAppInteractor.observeBlockingTypeChange()
            .subscribe({
                    // Scheduler blocking needs the minute-by-minute time ticks, so the receiver is
                    // registered; any other blocking type unregisters it.
                    if (it is SchedulerBlocking) {
                        broadcastReceiverManager.registerBroadcastReceiver(
                            timeTickReceiver,
                            IntentFilter(Intent.ACTION_TIME_TICK)
                        )
                    } else {
                        broadcastReceiverManager.unregisterBroadcastReceiver(timeTickReceiver)
                    }
                }, {
                    handleError(it, 1)
                }
            )
        connect(disposable)
        UpdateStatisticWorker.startWork(workManager)
        broadcastReceiverManager.initDateChange()
        // Emitted values are ignored; these subscriptions keep the streams running and route their
        // errors to handleError.
        disposable = applicationsInteractor.observeAppsChange()
            .subscribe({
                }, {
                    handleError(it, 2)
                })
        connect(disposable)
        disposable = detectAppInteractor.observeScreenUnlock()
            .subscribe({
                }, {
                    handleError(it, 3)
                })
        connect(disposable)
        disposable = detectAppInteractor.observeBlockingApp()
            .subscribe({
                    // An empty package name means nothing to block.
                    if (it.isNotEmpty()) {
                        tryToBlockApp(it)
                    }
                }, {
                    handleError(it, 4)
                })
        connect(disposable)
        disposable = detectAppInteractor.observeLimitBlock()
            .subscribe({
                    if (it.isNotEmpty()) {
                        tryToBlockApp(it)
                    }
                }, {
                    handleError(it, 5)
                })
        connect(disposable)
        disposable = detectAppInteractor.observeTimeZoneChange()
            .subscribe({
                    broadcastReceiverManager.initDateChange()
                }, {
                    handleError(it, 6)
                })
        connect(disposable)
        disposable = detectAppInteractor.observeUnsentUnlockStatistic()
            .subscribe({
                }, {
                    handleError(it, 8)
                })
        connect(disposable)
        disposable = detectAppInteractor.observeStopBlockPreparation()
            .subscribe({
                    // Only true acts: it cancels a block still in its one-second delay and hides
                    // the preparation; false is ignored.
                    if (it) {
                        blockDisposable?.dispose()
                        view?.hideBlockAppPreparation()
                    }
                }, {
                    handleError(it, 9)
                })
        connect(disposable)
        disposable = timeInteractor.checkResetLimit()
            .subscribe({
                }, {
                    handleError(it, 10)
                })
        connect(disposable)
    }

    fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later, so this presenter cannot
        // be restarted with onCreate.
        compositeDisposable.dispose()
        broadcastReceiverManager.unregisterAll()
    }
}
