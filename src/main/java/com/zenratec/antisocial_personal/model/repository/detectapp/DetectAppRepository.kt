/*
 * Tracks which app is in the foreground by polling Android usage events, and exposes relays that
 * carry the blocking state and limit hits between components. The foreground package is sampled
 * every DETECT_INTERVAL from the newest MOVE_TO_FOREGROUND event and de-duplicated. It is then
 * combined with screen-unlock and time-tick streams, so an app is reported only around an unlock.
 * getLaunchedApps pairs resume and pause events into per-app sessions. Starting detection enqueues
 * the restart worker; stopping also stops DetectAppService and cancels that worker.
 */
package com.zenratec.antisocial_personal.model.repository.detectapp

import android.app.usage.UsageEvents
import android.app.usage.UsageEvents.Event.ACTIVITY_PAUSED
import android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED
import android.content.Context
import android.content.Intent
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.zenratec.antisocial_personal.model.data.ChangeTimeProvider
import com.zenratec.antisocial_personal.model.data.ScreenUnlockProvider
import com.zenratec.antisocial_personal.model.data.SystemActionProvider
import com.zenratec.antisocial_personal.model.system.DetectAppService
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.RestartDetectAppServiceWorker
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import androidx.work.WorkManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class DetectAppRepository(
    private val context: Context,
    private val schedulerProvider: SchedulerProvider,
    private val resourceManager: ResourceManager,
    private val screenUnlockProvider: ScreenUnlockProvider,
    private val changeTimeProvider: ChangeTimeProvider,
    private val systemActionProvider: SystemActionProvider,
    private val workManager: WorkManager
) {

    companion object {
        /**
         * Marks "no foreground event found", paired with timestamp 0; the polling stream filters
         * it out and the unlock check emits it as the nothing-to-report value.
         */
        private const val EMPTY_PACKAGE = ""
        /**
         * Polling period in milliseconds, also the base of the 4000 ms lookback window.
         */
        const val DETECT_INTERVAL = 500L
    }

    /*
    [Properties]
     */
    private val limit: PublishRelay<String> = PublishRelay.create()
    /**
     * A behavior relay, so a new subscriber of observeAppBlocking at once gets the last value from
     * setAppBlocking; limit is a publish relay, so packages sent before anyone subscribes are
     * lost.
     */
    private val blockCheck: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /*
    [Methods]
     */
    fun startDetectComponent(): Completable = Completable.fromCallable {
        // Only enqueues the worker's work; no service is started directly here.
        RestartDetectAppServiceWorker.startWork(workManager)
    }

    fun stopDetectComponent(): Completable = Completable.fromCallable {
        context.stopService(Intent(context, DetectAppService::class.java))
        RestartDetectAppServiceWorker.cancelWork(workManager)
    }

    fun setAppBlocking(blocked: Boolean): Completable = Completable
        .fromCallable { blockCheck.accept(blocked) }

    fun setBlockAsLimit(appPackage: String) {
        limit.accept(appPackage)
    }

    fun getMoveToBackgroundTime(): Single<Long> = Single.fromCallable {
        // Looks back 1500 ms for the newest MOVE_TO_BACKGROUND event and falls back to the current
        // time when none is found.
        return@fromCallable getUsageEvent(UsageEvents.Event.MOVE_TO_BACKGROUND, 1500L)?.timeStamp
            ?: System.currentTimeMillis()
    }

    /**
     * combineLatest waits until all three sources have emitted once, then fires on each new
     * emission. The time-tick value is ignored and only re-runs the check. switchMap drops a
     * pending check when newer input arrives.
     */
    fun getRunningForegroundApp(): Observable<Pair<String, Long>> = Observable
        .combineLatest(
            observeScreenUnlock(),
            changeTimeProvider.observeTimeTick(),
            observeCurrentForegroundAppPackage(),
            Function3<
                    Pair<Boolean, Long>,
                    Boolean,
                    Pair<String, Long>,
                    Pair<Pair<Boolean, Long>, Pair<String, Long>>> { unlock, _, app ->
                return@Function3 unlock to app
            }
        )
        .switchMap { pair ->
            return@switchMap Observable.fromCallable {
                // Example: unlock at 10000 and app at 9700 gives 300, so the app passes. An app at
                // 9000 gives 1000 and yields the empty pair. An app at 12000 gives a negative
                // difference and also passes.
                if (!pair.first.first || pair.first.second - pair.second.second >= 500L) {
                    // The app is passed on only while the screen is unlocked and it came to the
                    // foreground less than half a second before the unlock time
                    return@fromCallable EMPTY_PACKAGE to 0L
                }
                return@fromCallable pair.second
            }
        }

    /**
     * Returns the relay itself, so callers can push values into it as well as observe it.
     */
    fun observeAppBlocking(): BehaviorRelay<Boolean> = blockCheck

    /**
     * Packages pushed by setBlockAsLimit reach subscribers on the ui scheduler.
     */
    fun observeLimitBlock(): Observable<String> = limit
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    fun observeScreenUnlock(): Observable<Pair<Boolean, Long>> = screenUnlockProvider
        .observeScreenUnlock()

    fun observeSystemAction(): Observable<Boolean> = systemActionProvider
        .observeSystemAction()

    /**
     * Builds usage sessions for the given apps between beginTime and endTime. Each
     * ACTIVITY_RESUMED event is held as pending and closed by the next ACTIVITY_PAUSED event of
     * the same package.
     */
    fun getLaunchedApps(
        beginTime: Long,
        endTime: Long,
        apps: List<App>,
        blockingType: BlockingType?
    ): Single<List<LaunchedApp>> = Single
        .fromCallable {
            val usageEvents = resourceManager.usageStatsManager
                .queryEvents(beginTime, endTime)
            var event: UsageEvents.Event? = null
            val launchedApps = arrayListOf<LaunchedApp>()
            while (usageEvents.hasNextEvent()) {
                val currentEvent = UsageEvents.Event()
                usageEvents.getNextEvent(currentEvent)

                // Events from this app's own package never count as sessions.
                if (currentEvent.packageName == "com.zenratec.antisocial_personal") {
                    continue
                }

                // Events of packages not in apps are skipped; with duplicate entries, findLast
                // uses the last match.
                val currentApp = apps.findLast { it.packageName == currentEvent.packageName }
                    ?: continue

                // A newer resume replaces an unmatched older one, and a pause without a matching
                // pending resume is ignored. Example: A resumed at 1000, B resumed at 2000, A
                // paused at 3000 gives no session, because the pending resume is B.
                if (currentEvent.eventType == ACTIVITY_RESUMED) {
                    event = currentEvent
                } else if (currentEvent.eventType == ACTIVITY_PAUSED &&
                    event != null && event.packageName == currentEvent.packageName
                ) {
                    // usageTime example: resumed at 10000 and paused at 13500 gives 3500 ms.
                    // limitMode is true only when the app is blocked and blockingType is LIMIT; a
                    // null blockingType gives false.
                    launchedApps += LaunchedApp(
                        packageName = currentApp.packageName,
                        closeTime = currentEvent.timeStamp,
                        usageTime = currentEvent.timeStamp - event.timeStamp,
                        blocked = currentApp.blocked,
                        limitMode = currentApp.blocked && blockingType == BlockingType.LIMIT
                    )
                    // Clearing the pending resume means one resume yields at most one session.
                    event = null
                }
            }
            return@fromCallable launchedApps.toList()
        }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    /**
     * The first poll fires after one DETECT_INTERVAL, and concatMap runs each query in order
     * without overlap. distinctUntilChanged compares package and timestamp, so the same app
     * brought to the foreground again still emits because its timestamp is new.
     */
    private fun observeCurrentForegroundAppPackage(): Observable<Pair<String, Long>> = Observable
        .interval(
            DETECT_INTERVAL,
            DETECT_INTERVAL,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        )
        .concatMap {
            getCurrentRunningApp().toObservable()
        }
        .filter { it.first != EMPTY_PACKAGE }
        .filter { it.first != "com.zenratec.antisocial_personal" }
        .distinctUntilChanged()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    private fun getCurrentRunningApp() = getAppPackageUsingUsageManager()

    private fun getAppPackageUsingUsageManager(): Single<Pair<String, Long>> = Single
        .fromCallable {
            // Looks back 4000 ms (8 × DETECT_INTERVAL), which reaches further than one polling interval.
            val currentEvent = getUsageEvent(
                UsageEvents.Event.MOVE_TO_FOREGROUND,
                DETECT_INTERVAL * 8
            )
            return@fromCallable currentEvent
                ?.let { it.packageName to it.timeStamp }
                ?: EMPTY_PACKAGE to 0L
        }

    /**
     * Reads every event from the last duration ms and returns the newest one of eventType, or null
     * when there is none.
     */
    private fun getUsageEvent(eventType: Int, duration: Long): UsageEvents.Event? {
        val usageStatsManager = resourceManager.usageStatsManager
        val now = System.currentTimeMillis()

        val events = ArrayList<UsageEvents.Event>()
        val usageEvents = usageStatsManager.queryEvents(now - duration, now)
        while (usageEvents.hasNextEvent()) {
            val event = UsageEvents.Event()
            usageEvents.getNextEvent(event)
            events += event
        }
        if (events.isNotEmpty()) {
            val timeEventsMap = TreeMap<Long, UsageEvents.Event>()
            for (event in events) {
                if (event.eventType == eventType) {
                    // Keyed by timestamp, so among events with equal timestamps the one read later
                    // wins, and lastEntry picks the largest timestamp.
                    timeEventsMap[event.timeStamp] = event
                }
            }
            return if (timeEventsMap.isNotEmpty()) {
                timeEventsMap.lastEntry()?.value
            } else {
                null
            }
        }
        return null
    }

}
