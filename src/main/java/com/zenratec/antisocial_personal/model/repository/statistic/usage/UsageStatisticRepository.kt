package com.zenratec.antisocial_personal.model.repository.statistic.usage

import com.zenratec.antisocial_personal.entities.LaunchedApp
import com.zenratec.antisocial_personal.entities.api.ApiLaunchedApp
import com.zenratec.antisocial_personal.entities.api.ApiLaunchedAppsBody
import com.zenratec.antisocial_personal.entities.db.DBLaunchedApp
import com.zenratec.antisocial_personal.entities.db.DBUnlock
import com.zenratec.antisocial_personal.extensions.getTimeZone
import com.zenratec.antisocial_personal.extensions.shouldWriteToDBAndIgnore
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.Database
import com.zenratec.antisocial_personal.model.data.storage.Prefs
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Sends the launched apps and screen unlocks. What can't be sent is kept in the database and sent
 * when the network comes back; a network failure ends no stream (Throwable.shouldWriteToDBAndIgnore
 * decides what is kept and which errors reach the caller).
 */
class UsageStatisticRepository(
    private val schedulerProvider: SchedulerProvider,
    private val api: ServerApi,
    private val prefs: Prefs,
    private val database: Database,
    private val networkStateProvider: NetworkStateProvider
) {

    private val statisticUpdateRelay = PublishRelay.create<Boolean>()

    /**
     * The time range still to upload: from the last upload (stored, else the server's) to now.
     */
    val statisticUpdateTime: Single<Pair<Long, Long>>
        get() = Single
            .defer {
                val time = prefs.statisticUpdateTime
                if (time != -1L) {
                    Single.just(time)
                } else {
                    api.getStatisticUpdateTime().map { it.lastUpdateTime ?: 0L }
                }
            }
            .map { it to System.currentTimeMillis() }
            .subscribeOn(schedulerProvider.io())

    fun setStatisticUpdateTime(time: Long): Completable = Completable.fromAction {
        prefs.statisticUpdateTime = time
    }

    fun sendLaunchedApps(apps: List<LaunchedApp>): Completable = api
        .sendLaunchedApps(getLaunchedAppsBody(apps))
        .doOnComplete { statisticUpdateRelay.accept(true) }
        .onErrorResumeNext { error ->
            handleSendError(error, keep = { database.getLaunchedAppsDao().insertAll(apps.map { DBLaunchedApp(it) }) })
        }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    fun sendLaunchedApp(launchedApp: LaunchedApp): Completable = api
        .sendLaunchedApp(ApiLaunchedApp(launchedApp, getTimeZone()))
        .doOnComplete { statisticUpdateRelay.accept(true) }
        .onErrorResumeNext { error ->
            handleSendError(error, keep = { database.getLaunchedAppsDao().insert(DBLaunchedApp(launchedApp)) })
        }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    /**
     * Sends the kept launched apps and removes them once sent.
     */
    fun sendUnsentLaunchedApps(): Completable = database.getLaunchedAppsDao().get()
        .flatMapCompletable { apps ->
            if (apps.isEmpty()) {
                Completable.complete()
            } else {
                api.sendLaunchedApps(getLaunchedAppsBody(apps.map { it.app }))
                    .andThen(Completable.fromAction { database.getLaunchedAppsDao().clear() })
                    .doOnComplete { statisticUpdateRelay.accept(true) }
            }
        }
        .onErrorResumeNext { error ->
            handleSendError(error, keep = {}, drop = { database.getLaunchedAppsDao().clear() })
        }
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    /**
     * Keeps the unlock, then sends every kept unlock as one delta; emits whether they were sent.
     */
    fun sendScreenUnlock(): Single<Boolean> = Completable
        .fromAction { database.getUnlocksDao().insert(DBUnlock(System.currentTimeMillis())) }
        .andThen(sendUnsentScreenUnlocks())
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())

    fun observeStatisticUpdate(): Observable<Boolean> = statisticUpdateRelay
        .observeOn(schedulerProvider.ui())

    /**
     * Sends the kept launched apps each time the network comes back.
     */
    fun observeUnsentLaunchedApps(): Observable<Boolean> = networkStateProvider.observeNetworkStateChanges()
        .filter { it }
        .flatMapSingle { sendUnsentLaunchedApps().toSingleDefault(true) }

    /**
     * Sends the kept screen unlocks each time the network comes back.
     */
    fun observeUnsentScreenUnlockStatistic(): Observable<Boolean> = networkStateProvider.observeNetworkStateChanges()
        .filter { it }
        .flatMapSingle {
            sendUnsentScreenUnlocks()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        }

    private fun sendUnsentScreenUnlocks(): Single<Boolean> = database.getUnlocksDao().get()
        .flatMap { unlocks ->
            if (unlocks.isEmpty()) {
                Single.just(false)
            } else {
                api.sendScreenUnlocks(getTimeZone(), unlocks.size)
                    .andThen(Completable.fromAction { database.getUnlocksDao().clear() })
                    .toSingleDefault(true)
            }
        }
        .onErrorResumeNext { error: Throwable ->
            handleSendError(error, keep = {}, drop = { database.getUnlocksDao().clear() })
                .toSingleDefault(false)
        }

    private fun getLaunchedAppsBody(apps: List<LaunchedApp>): ApiLaunchedAppsBody =
        ApiLaunchedAppsBody(apps.map { ApiLaunchedApp(it, getTimeZone()) }, System.currentTimeMillis())

    /**
     * Keeps or drops what failed to send, then completes, unless the error must reach the caller.
     */
    private fun handleSendError(error: Throwable, keep: () -> Unit, drop: () -> Unit = {}): Completable {
        val (writeToDB, ignore) = error.shouldWriteToDBAndIgnore()
        return Completable
            .fromAction { if (writeToDB) keep() else drop() }
            .andThen(if (ignore) Completable.complete() else Completable.error(error))
    }
}
