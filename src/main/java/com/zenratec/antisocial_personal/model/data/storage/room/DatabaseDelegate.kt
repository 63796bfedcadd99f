/*
 * Turns app-list and statistic storage calls into Room DAO calls, converting between domain types
 * such as App and MainStatistic and their DB row classes. The three app DAOs are taken once at
 * construction and shared by every call, while each statistic method asks database for its DAO
 * anew. App changes go into the cache through modifyApps. They can also be logged with
 * updateModifiedApps or updateUpdatedApp until the matching remove call empties that log. Paged
 * app lists come from toObservable and buildPagedList, which build a new PagedList from a fresh
 * DataSource each time the previous source is invalidated.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.paging.DataSource
import androidx.paging.PagedList
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic
import com.zenratec.antisocial_personal.entities.HourlyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.HourlyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.HourlyUsageStatistic
import com.zenratec.antisocial_personal.entities.Icon
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.db.DBApp
import com.zenratec.antisocial_personal.entities.db.DBDailyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.db.DBDailyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.db.DBDailyUsageStatistic
import com.zenratec.antisocial_personal.entities.db.DBHourlyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.db.DBHourlyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.db.DBHourlyUsageStatistic
import com.zenratec.antisocial_personal.entities.db.DBMainStatistic
import com.zenratec.antisocial_personal.entities.db.DBModifiedApp
import com.zenratec.antisocial_personal.model.data.storage.Database
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The repositories' access to the Room database. The plain functions run on the calling thread,
 * which must not be the main one; the Completables and Singles run where they are subscribed.
 */
class DatabaseDelegate(private val database: Database) {

    companion object {
        /**
         * With the Builder's defaults, the first load asks for three pages (60 rows), and the next
         * page is fetched once the reader is within 20 items of the loaded end.
         */
        private const val PAGE_SIZE = 20
    }

    private val appsDao = database.getAppsDao()
    private val appsModifiedDao = database.getAppsModifiedDao()
    private val appsUpdatedDao = database.getAppsUpdatedDao()

    /**
     * clearAllTables wipes every table, including cached apps, change logs and statistics, and
     * Room refuses to run it on the main thread.
     */
    fun clearAllData() {
        database.clearAllTables()
    }

    // region Apps
    fun getCachedApps(): Single<List<App>> = appsDao.get().map { apps -> apps.map { it.app } }

    fun getAppsCount(): Single<Int> = appsDao.getCount()

    /**
     * Applies a change to the cached apps: removed apps leave the table, added and other apps are
     * written over the stored ones.
     */
    fun modifyApps(apps: List<App>, status: AppModifiedStatus): Completable = Completable.fromAction {
        // Any status other than REMOVED takes the insert branch, so a new enum constant would be
        // stored as an add.
        if (status == AppModifiedStatus.REMOVED) {
            appsDao.remove(apps.map { DBApp(it) })
        } else {
            appsDao.insert(apps.map { DBApp(it) })
        }
    }

    /**
     * Keeps the change until removeModifiedApps; a later change of the same package replaces it.
     */
    fun updateModifiedApps(apps: List<App>, status: AppModifiedStatus): Completable = Completable.fromAction {
        // The status is stored as its enum name and read back by that name in getModifiedApps, so
        // renaming a constant strands the rows already saved under the old name.
        appsModifiedDao.insert(apps.map { DBModifiedApp(it, status.name) })
    }

    fun getModifiedApps(status: AppModifiedStatus): Single<List<App>> =
        appsModifiedDao.getWithStatus(status.name).map { apps -> apps.map { it.app } }

    /**
     * Clears the log for every status at once, not just for one.
     */
    fun removeModifiedApps(): Completable = Completable.fromAction { appsModifiedDao.clear() }

    /**
     * Keeps a block change that could not be sent until removeUpdatedApps.
     */
    fun updateUpdatedApp(app: App): Completable = Completable.fromAction { appsUpdatedDao.insert(app.toDBUpdateApp()) }

    /**
     * Copies the row into App by position: name, package, icon, blockUpdate, spentTime, blocked.
     * Reordering App's constructor parameters would shift values silently wherever the types
     * match.
     */
    fun getAppsUpdated(): Single<List<App>> = appsUpdatedDao.get().map { apps ->
        apps.map { App(it.appName, it.packageName, it.icon, it.blockUpdate, it.spentTime, it.blocked) }
    }

    fun removeUpdatedApps(): Completable = Completable.fromAction { appsUpdatedDao.clear() }

    fun updateApps(app: App): Completable = Completable.fromAction { appsDao.insert(DBApp(app)) }

    /**
     * Sets the icon of each cached app that has one in icons; the other apps stay as they are.
     */
    fun updateAppsIcons(icons: List<Icon>): Completable = appsDao.get()
        .flatMapCompletable { apps ->
            Completable.fromAction {
                // mapNotNull drops cached apps that have no icon, so only matched rows are
                // rewritten and the rest stay as stored. find takes the first Icon for each
                // package. Example: with cached apps a and b and icons for b and c, only b gets a
                // new icon, and c is ignored because no row holds it.
                appsDao.insert(apps.mapNotNull { dbApp ->
                    icons.find { it.packageName == dbApp.app.packageName }
                        ?.let { dbApp.copy(app = dbApp.app.copy(icon = it.icon)) }
                })
            }
        }

    fun getPagedCachedAppsByBlock(block: Boolean): Observable<PagedList<App>> =
        appsDao.getByBlock(block).map { it.app }.toObservable()

    fun getPagedCachedAppsByName(name: String): Observable<PagedList<App>> =
        appsDao.getByName(name).map { it.app }.toObservable()

    /**
     * Emits a new PagedList each time the table changes (the data source is invalidated). Pages
     * load on the io scheduler and are delivered on the main thread.
     */
    private fun <T> DataSource.Factory<Int, T>.toObservable(): Observable<PagedList<T>> =
        Observable.create<PagedList<T>> { emitter ->
            val invalidatedCallback = object : DataSource.InvalidatedCallback {
                // Invalidation means the table changed. This builds a new list from a new source
                // and attaches this same callback to it, so updates keep arriving after every
                // change.
                override fun onInvalidated() {
                    if (!emitter.isDisposed) {
                        emitter.onNext(buildPagedList(this))
                    }
                }
            }
            // The first list is emitted on subscribe. The Observable never completes, and later
            // lists come only from invalidations.
            emitter.onNext(buildPagedList(invalidatedCallback))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun <T> DataSource.Factory<Int, T>.buildPagedList(callback: DataSource.InvalidatedCallback): PagedList<T> {
        // A fresh source is needed each time because an invalidated DataSource cannot load again.
        val dataSource = create()
        dataSource.addInvalidatedCallback(callback)
        // build loads the initial data on the thread that calls it, and subscribeOn(io) keeps that
        // thread off the main one for the first list. Later pages load on io, and their results
        // are posted to the main thread.
        return PagedList.Builder(dataSource, PAGE_SIZE)
            .setFetchExecutor { Schedulers.io().scheduleDirect(it) }
            .setNotifyExecutor { AndroidSchedulers.mainThread().scheduleDirect(it) }
            .build()
    }
    // endregion

    // region Statistics
    fun getMainStatistic(): Single<MainStatistic> = database.getMainStatisticDao().get().map { it.value }

    /**
     * The statistic writes run at once on the caller's thread, instead of returning a Completable
     * like the app writes.
     */
    fun updateMainStatistic(statistic: MainStatistic) {
        database.getMainStatisticDao().insert(DBMainStatistic(statistic))
    }

    fun getDailyLaunchesStatistic(period: ChartPeriod): Single<DailyLaunchesStatistic> =
        database.getDailyLaunchesStatisticDao().get(period).map { it.value }

    fun updateDailyLaunchesStatistic(statistic: DailyLaunchesStatistic, period: ChartPeriod) {
        database.getDailyLaunchesStatisticDao().insert(DBDailyLaunchesStatistic(statistic, period))
    }

    fun getDailyUnlocksStatistic(period: ChartPeriod): Single<DailyUnlocksStatistic> =
        database.getDailyUnlocksStatisticDao().get(period).map { it.value }

    fun updateDailyUnlocksStatistic(statistic: DailyUnlocksStatistic, period: ChartPeriod) {
        database.getDailyUnlocksStatisticDao().insert(DBDailyUnlocksStatistic(statistic, period))
    }

    fun getDailyUsageStatistic(period: ChartPeriod): Single<DailyUsageStatistic> =
        database.getDailyUsageStatisticDao().get(period).map { it.value }

    fun updateDailyUsageStatistic(statistic: DailyUsageStatistic, period: ChartPeriod) {
        database.getDailyUsageStatisticDao().insert(DBDailyUsageStatistic(statistic, period))
    }

    /**
     * For this DAO, get fails with EmptyResultSetException when no row holds the period, so a
     * period that was never saved gives an error instead of a value.
     */
    fun getHourlyLaunchesStatistic(period: ChartPeriod): Single<HourlyLaunchesStatistic> =
        database.getHourlyLaunchesStatisticDao().get(period).map { it.value }

    fun updateHourlyLaunchesStatistic(statistic: HourlyLaunchesStatistic, period: ChartPeriod) {
        // The DAO inserts with OR REPLACE, so a row that clashes on the table's key is overwritten
        // rather than rejected.
        database.getHourlyLaunchesStatisticDao().insert(DBHourlyLaunchesStatistic(statistic, period))
    }

    fun getHourlyUnlocksStatistic(period: ChartPeriod): Single<HourlyUnlocksStatistic> =
        database.getHourlyUnlocksStatisticDao().get(period).map { it.value }

    fun updateHourlyUnlocksStatistic(statistic: HourlyUnlocksStatistic, period: ChartPeriod) {
        database.getHourlyUnlocksStatisticDao().insert(DBHourlyUnlocksStatistic(statistic, period))
    }

    fun getHourlyUsageStatistic(period: ChartPeriod): Single<HourlyUsageStatistic> =
        database.getHourlyUsageStatisticDao().get(period).map { it.value }

    fun updateHourlyUsageStatistic(statistic: HourlyUsageStatistic, period: ChartPeriod) {
        database.getHourlyUsageStatisticDao().insert(DBHourlyUsageStatistic(statistic, period))
    }
    // endregion
}
