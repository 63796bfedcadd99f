/*
 * Decides, for each app that comes to the foreground, whether the account's current blocking rule
 * (timer, limit or scheduler) applies to it, and otherwise charges the time spent in the previous
 * app. Foreground packages from the detect repository are matched against cached apps in
 * getRunningApp. observeBlockingApp then either emits the package to block or runs
 * updateUsageTime. Two pieces of mutable state are shared: lastRunningApp, the previous foreground
 * app, and limitTimerDisposable, at most one pending limit timer. The remaining methods mostly
 * pass repository and statistic streams through.
 */
package com.zenratec.antisocial_personal.model.interactor.detectapp

import android.util.Log
import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.BlockingObject
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.zenratec.antisocial_personal.entities.LimitBlocking
import com.zenratec.antisocial_personal.entities.RunningApp
import com.zenratec.antisocial_personal.entities.SchedulerBlocking
import com.zenratec.antisocial_personal.model.interactor.statistic.StatisticInteractor
import com.zenratec.antisocial_personal.model.interactor.user.UserInteractor
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository
import com.zenratec.antisocial_personal.model.repository.detectapp.DetectAppRepository
import com.zenratec.antisocial_personal.model.repository.time.TimeRepository
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.util.Calendar
import java.util.concurrent.TimeUnit

class DetectAppInteractor(
    private val detectAppRepository: DetectAppRepository,
    private val timeRepository: TimeRepository,
    private val userInteractor: UserInteractor,
    private val statisticInteractor: StatisticInteractor,
    private val applicationsRepository: ApplicationsRepository,
    private val schedulerProvider: SchedulerProvider
) {

    companion object {
        /**
         * Sentinel that stands for "no tracked app". It is compared only by package, both when
         * resetting lastRunningApp and when filtering usage updates.
         */
        private val EMPTY_RUNNING_APP = RunningApp("", false, 0L)
    }

    /**
     * Read and replaced only in getLaunchedAppFromLastRunningApp. Its openedTime is the start of
     * the interval that is charged when the user leaves the app.
     */
    private var lastRunningApp: RunningApp = EMPTY_RUNNING_APP

    /**
     * Non-null and not disposed while a limit countdown is pending. setLimitTimer skips scheduling
     * in that case, and it is cleared by resetLimitTimer or by the timer firing.
     */
    private var limitTimerDisposable: Disposable? = null

    /**
     * The detect component is started only when the emitted value is an Account; any other value
     * completes without starting it.
     */
    fun checkDetectComponent(): Completable = userInteractor.unitableAccount
        .flatMapCompletable { account ->
            return@flatMapCompletable if (account is Account) {
                detectAppRepository.startDetectComponent()
            } else {
                Completable.complete()
            }
        }

    fun notifyAppBlocking(): Completable = detectAppRepository.setAppBlocking(true)

    /**
     * A true flag is forwarded as is. A false flag first resets the block working status, then
     * emits false. switchMap drops an unfinished reset if a new flag arrives.
     */
    fun observeAppBlocking(): Observable<Boolean> = detectAppRepository.observeAppBlocking()
        .switchMap { appBlocked ->
            return@switchMap if (appBlocked) {
                Observable.just(appBlocked)
            } else {
                userInteractor.setCorrectBlockWorkingStatus(false)
                    .andThen(Observable.just(appBlocked))
            }
        }

    /**
     * Apps flagged as blocked are checked against the active rule and their package is emitted
     * only if the rule applies. Otherwise updateUsageTime runs and nothing is emitted. A new
     * foreground app cancels the previous check, and results are delivered on the UI scheduler.
     */
    fun observeBlockingApp(): Observable<String> = getRunningApp()
        .switchMap { app ->
            if (app.blocked) {
                return@switchMap checkForBlock()
                    .flatMapObservable { isBlocked ->
                        return@flatMapObservable if (isBlocked) {
                            Observable.just(app.appPackage)
                        } else {
                            updateUsageTime(app).toObservable<String>()
                        }
                    }
            } else {
                return@switchMap updateUsageTime(app).toObservable<String>()
            }
        }
        .observeOn(schedulerProvider.ui())

    /**
     * Accounts without a blocking object are ignored, and consecutive equal objects are emitted
     * only once.
     */
    fun observeBlockingTypeChange(): Observable<BlockingObject> =
        userInteractor.observeAccountUpdates()
            .filter { it.blockingObject != null }
            .map { it.blockingObject!! }
            .distinctUntilChanged()

    fun observeLimitBlock(): Observable<String> = detectAppRepository.observeLimitBlock()

    /**
     * The first emission is skipped. Later pairs whose first element is true send an unlock
     * statistic and forward what that call emits.
     */
    fun observeScreenUnlock(): Observable<Boolean> = detectAppRepository.observeScreenUnlock()
        .skip(1)
        .filter { it.first }
        .flatMap { return@flatMap statisticInteractor.sendScreenUnlock().toObservable() }

    fun observeStopBlockPreparation(): Observable<Boolean> =
        Observable.merge(
            detectAppRepository.observeSystemAction(),
            detectAppRepository.observeAppBlocking()
        )

    fun observeTimeZoneChange(): Observable<String> = timeRepository.observeTimeZoneChange()

    fun observeUnsentUnlockStatistic() = statisticInteractor.observeUnsentUnlockStatistic()

    fun resetAppBlocking(): Completable = detectAppRepository.setAppBlocking(false)

    fun stopDetectComponent(): Completable = detectAppRepository.stopDetectComponent()

    /**
     * Casts assume blockingObject matches blockingType; a mismatch fails the Single with a
     * ClassCastException. Types with no rule never block.
     */
    internal fun checkForBlock(): Single<Boolean> = userInteractor.account.flatMap {
        return@flatMap when (it.blockingType) {
            BlockingType.TIMER -> checkTimerBlock()
            BlockingType.LIMIT -> checkLimitBlock(it.blockingObject as LimitBlocking)
            BlockingType.SCHEDULER -> checkSchedulerBlock(it.blockingObject as SchedulerBlocking)
            else -> Single.just(false)
        }
    }

    /**
     * Example: limit 3_600_000 ms with 3_000_000 used gives false and schedules a timer for the
     * remaining 600_000 ms. Usage at or above the limit blocks immediately.
     */
    private fun checkLimitBlock(limitBlocking: LimitBlocking): Single<Boolean> {
        return userInteractor.accountConfig.map { accountConfig ->
            if (accountConfig.limitTimeUsed >= limitBlocking.limit) {
                return@map true
            } else {
                setLimitTimer(limitBlocking.limit - accountConfig.limitTimeUsed)
                return@map false
            }
        }
    }

    private fun checkSchedulerBlock(schedulerBlocking: SchedulerBlocking): Single<Boolean> {
        return Single.fromCallable {
            return@fromCallable isCurrentTimeBlocked(schedulerBlocking)
        }
    }

    /**
     * Blocks only while the stored end time is strictly in the future.
     */
    private fun checkTimerBlock(): Single<Boolean> {
        return userInteractor.accountConfig.map {
            return@map it.endTimerBlocking > System.currentTimeMillis()
        }
    }

    private fun getLastRunningApp(): Single<RunningApp> {
        return Single.fromCallable {
            return@fromCallable lastRunningApp
        }
    }

    /**
     * Waits for both the account and the move-to-background time. usageTime is that time minus
     * openedTime, and limitMode is set only for blocked apps under a LIMIT account.
     */
    private fun getLaunchedApp(app: RunningApp): Single<LaunchedApp> =
        Single.zip(
            userInteractor.account,
            detectAppRepository.getMoveToBackgroundTime(),
            BiFunction<Account, Long, LaunchedApp> { acc, time ->
                LaunchedApp(
                    app.appPackage,
                    System.currentTimeMillis(),
                    time - app.openedTime,
                    app.blocked,
                    app.blocked && acc.blockingType == BlockingType.LIMIT
                )
            }
        )

    /**
     * Builds the record for the previous app, then updates lastRunningApp. If the same package is
     * still running, the old record and its openedTime are kept; for example, A opened at 1000 and
     * seen again at 5000 stays at 1000. The sentinel resets it; any other app replaces it.
     */
    private fun getLaunchedAppFromLastRunningApp(runningApp: RunningApp): Single<LaunchedApp> =
        getLastRunningApp()
            .flatMap {
                return@flatMap getLaunchedApp(it)
            }
            .doOnSuccess {
                lastRunningApp = when {
                    runningApp.appPackage == lastRunningApp.appPackage -> lastRunningApp
                    runningApp.appPackage == EMPTY_RUNNING_APP.appPackage -> EMPTY_RUNNING_APP
                    else -> runningApp
                }
            }

    /**
     * If several cached entries share the package, the last one wins. Unknown packages map to the
     * sentinel, and the second element of the pair becomes openedTime.
     */
    private fun getRunningApp(): Observable<RunningApp> =
        detectAppRepository.getRunningForegroundApp()
            .flatMap { currentApp ->
                return@flatMap applicationsRepository.getCachedApps().toObservable()
                    .map { apps ->
                        val found = apps.lastOrNull { it.packageName == currentApp.first }
                        return@map found?.let { app ->
                            RunningApp(app.packageName, app.blocked, currentApp.second)
                        } ?: EMPTY_RUNNING_APP
                    }
            }

    /**
     * Calendar numbers days from SUNDAY = 1 to SATURDAY = 7, and HOUR_OF_DAY runs 0–23. For
     * example, Monday 14:30 is blocked when the monday list contains 14.
     */
    private fun isCurrentTimeBlocked(blocking: SchedulerBlocking): Boolean {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        return when (day) {
            1 -> blocking.sunday.contains(hour)
            2 -> blocking.monday.contains(hour)
            3 -> blocking.tuesday.contains(hour)
            4 -> blocking.wednesday.contains(hour)
            5 -> blocking.thursday.contains(hour)
            6 -> blocking.friday.contains(hour)
            7 -> blocking.saturday.contains(hour)
            else -> false
        }
    }

    /**
     * Cancels the pending countdown so the next limit check can schedule one from the new
     * remaining time.
     */
    private fun resetLimitTimer(): Completable = Completable.fromCallable {
        limitTimerDisposable?.dispose()
    }

    /**
     * combineLatest emits once the timer has fired and a running app is known. It marks that app's
     * package as limit-blocked and disposes itself, so later limit checks can schedule again.
     * Errors are only logged.
     */
    private fun setLimitTimer(time: Long) {
        if (limitTimerDisposable == null || limitTimerDisposable!!.isDisposed) {
            limitTimerDisposable = Observable
                .combineLatest(
                    Observable.timer(time, TimeUnit.MILLISECONDS),
                    getRunningApp(),
                    BiFunction { _: Long, app: RunningApp -> app }
                )
                .subscribe({
                    detectAppRepository.setBlockAsLimit(it.appPackage)
                    limitTimerDisposable?.dispose()
                }, {
                    Log.d("TEST_TAG", "error! $it")
                })
        }
    }

    /**
     * Adds the usage first, then cancels the timer whose remaining time is now out of date.
     */
    private fun updateLimitTimeUsed(app: LaunchedApp): Completable =
        userInteractor.updateLimitTimeUsed(app.usageTime)
            .andThen(resetLimitTimer())

    /**
     * Only launches in limit mode count toward the limit.
     */
    private fun updateTime(app: LaunchedApp): Completable =
        if (app.limitMode)
            updateLimitTimeUsed(app)
        else
            Completable.complete()

    /**
     * The record describes the previous app. It is skipped while that app is still in the
     * foreground, when it is the sentinel, or when no positive time elapsed. For example,
     * switching from A to B charges A's interval.
     */
    internal fun updateUsageTime(app: RunningApp): Completable =
        getLaunchedAppFromLastRunningApp(app)
            .filter { it.packageName != app.appPackage }
            .filter { it.packageName != EMPTY_RUNNING_APP.appPackage }
            .filter { it.usageTime > 0 }
            .flatMapCompletable { updateTime(it) }
}
