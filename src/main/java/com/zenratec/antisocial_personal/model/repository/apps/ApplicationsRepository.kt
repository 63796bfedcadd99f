/*
 * Moves app-list data between a local database, the server API and the device's package manager,
 * and returns each operation as an RxJava stream. Reads come from the database. getAllApps merges
 * cached and locally modified entries into an in-memory list, and modifyApps and updateAppBlock
 * clear that list through resetAllApps so the next read rebuilds it. Writes go to the server first
 * when a connection is reported and then to the database. Offline block changes are queued with
 * updateUpdatedApp and sent later by uploadAppsUpdates.
 */
package com.zenratec.antisocial_personal.model.repository.apps

import android.content.Context
import android.content.pm.PackageManager
import androidx.paging.PagedList
import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.entities.Icon
import com.zenratec.antisocial_personal.entities.UpdateIcons
import com.zenratec.antisocial_personal.entities.api.ApiAppsBody
import com.zenratec.antisocial_personal.entities.api.ApiIconsBody
import com.zenratec.antisocial_personal.entities.api.ApiUpdateAppsBlockBody
import com.zenratec.antisocial_personal.model.data.AppsChangeProvider
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.model.system.ResourceManager
import com.zenratec.antisocial_personal.model.system.SchedulerProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.io.IOException

class ApplicationsRepository(
    private val context: Context,
    private val api: ServerApi,
    private val resourceManager: ResourceManager,
    private val schedulerProvider: SchedulerProvider,
    private val networkStateProvider: NetworkStateProvider,
    private val appsChangeProvider: AppsChangeProvider,
    private val databaseDelegate: DatabaseDelegate,
    private val deviceDetails: DeviceDetails
) {

    /**
     * Starts with an empty string, so a new subscriber to observeSearchApps gets "" at once,
     * before any searchApps call. A relay never terminates.
     */
    private val searchAppsRelay = BehaviorRelay.createDefault("")

    /**
     * An empty list is read as "not loaded yet". If all three database sources are empty, every
     * getAllApps call queries the database again.
     */
    private var allApps: List<App> = arrayListOf()

    /**
     * Keeps only apps whose icon is null or empty and asks resourceManager for each one's icon as
     * base64. For example, three apps where one already has an icon give two Icon entries.
     */
    private fun getIcons(apps: List<App>): List<Icon> {
        return apps
            .asSequence()
            .filter { it.icon.isNullOrEmpty() }
            .map {
                Icon(
                    it.packageName,
                    resourceManager.getBase64Icon(it.packageName)
                )
            }
            .toList()
    }

    /**
     * fromAction delays the clear until subscription, so in an andThen chain it runs only after
     * the earlier steps have succeeded.
     */
    private fun resetAllApps(): Completable {
        return Completable.fromAction {
            allApps = arrayListOf()
        }
    }

    internal fun uploadIcons(icons: List<Icon>): Single<UpdateIcons> {
        return api.uploadIcons(ApiIconsBody(icons))
            .subscribeOn(schedulerProvider.io())
    }

    /**
     * Reads cached apps, finds missing icons on the computation scheduler, uploads them and stores
     * the icons the server sends back. retry re-subscribes the whole chain, so the database is
     * read again each time. It allows up to three extra attempts, and only after an IOException.
     */
    fun checkIcons(): Completable {
        return getCachedApps()
            .observeOn(schedulerProvider.computation())
            .map(::getIcons)
            .flatMapCompletable { icons ->
                if (icons.isEmpty())
                    // No icons are missing, so no network call is made.
                    Completable.complete()
                else
                    uploadIcons(icons)
                        .flatMapCompletable {
                            // Stores the icons from the server response, not the list that was
                            // built locally.
                            databaseDelegate.updateAppsIcons(it.icons)
                        }
            }
            // Retry only on network (I/O) failures
            .retry(3) { it is IOException }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * Plain list concatenation does not remove duplicates. An app present in both the cached and
     * ADDED lists appears twice.
     */
    fun getAllApps(): Single<List<App>> {
        return if (allApps.isEmpty()) {
            // zip waits for all three sources. If any of them fails, the result fails and allApps
            // stays unchanged.
            Single.zip(
                getCachedApps(),
                getModifiedApps(AppModifiedStatus.ADDED),
                getModifiedApps(AppModifiedStatus.REMOVED),
                Function3<List<App>, List<App>, List<App>, List<App>> { cached, added, removed ->
                    cached + added + removed
                }
            ).doOnSuccess {
                allApps = it
            }
        } else {
            // Returns the same list instance that is held in memory.
            Single.just(allApps)
        }
    }

    fun getCachedApps(): Single<List<App>> {
        return databaseDelegate.getCachedApps()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    fun getCachedAppsCount(): Single<Int> {
        return databaseDelegate.getAppsCount()
            .subscribeOn(schedulerProvider.io())
    }

    fun getDefaultApps(): Single<List<App>> {
        return resourceManager.getInstalledApps()
            .subscribeOn(schedulerProvider.computation())
    }

    /**
     * Always gives three pairs in the fixed order ADDED, REMOVED, OTHER, even when a list is
     * empty.
     */
    fun getModifiedApps(): Single<List<Pair<List<App>, AppModifiedStatus>>> {
        return Single.zip(
            getModifiedApps(AppModifiedStatus.ADDED),
            getModifiedApps(AppModifiedStatus.REMOVED),
            getModifiedApps(AppModifiedStatus.OTHER),
            Function3<List<App>, List<App>, List<App>, List<Pair<List<App>, AppModifiedStatus>>>
            { added, removed, other ->
                listOf(
                    Pair(added, AppModifiedStatus.ADDED),
                    Pair(removed, AppModifiedStatus.REMOVED),
                    Pair(other, AppModifiedStatus.OTHER)
                )
            }
        )
    }

    /**
     * Fetches the server's app list for this device id and stores it with status OTHER.
     */
    fun loadApps(): Completable {
        return api.getApps(deviceDetails.id)
            .flatMapCompletable {
                // An empty response skips the database write, so existing rows are kept.
                if (it.apps.isEmpty())
                    Completable.complete()
                else
                    databaseDelegate.modifyApps(it.apps, AppModifiedStatus.OTHER)
                        .subscribeOn(schedulerProvider.io())
            }
            .subscribeOn(schedulerProvider.io())
    }

    /**
     * Offline, the server step is skipped but the change is still recorded locally. Online, a
     * failed server call stops the andThen chain, so neither database step runs and the in-memory
     * list is not cleared. The order is: server, then updateModifiedApps, then modifyApps, then
     * clear the in-memory list.
     */
    fun modifyApps(apps: List<App>, status: AppModifiedStatus): Completable {
        return if (networkStateProvider.isConnected()) {
            // Each of the three statuses maps to its own endpoint.
            when (status) {
                AppModifiedStatus.ADDED -> api.updateApps(ApiAppsBody(apps))
                AppModifiedStatus.REMOVED -> api.deleteApps(ApiAppsBody(apps))
                AppModifiedStatus.OTHER -> api.uploadApps(ApiAppsBody(apps))
            }
                .subscribeOn(schedulerProvider.io())
                .toCompletable()
        } else {
            Completable.complete()
        }
            .andThen(
                databaseDelegate.updateModifiedApps(apps, status)
                    .subscribeOn(schedulerProvider.io())
            )
            .andThen(
                databaseDelegate.modifyApps(apps, status)
                    .subscribeOn(schedulerProvider.io())
            )
            .andThen(resetAllApps())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * Turns each (status, package name) event into an App. For ADDED, if getApplicationInfo cannot
     * find the package it throws NameNotFoundException, which ends this stream with an error.
     * Other statuses get the fixed label "default_name".
     */
    fun observeAppsChange(): Observable<Pair<AppModifiedStatus, App>> {
        return appsChangeProvider.observeAppsChange()
            .map {
                // Only newly added apps can still be looked up for their label
                val name = if (it.first == AppModifiedStatus.ADDED) {
                    context.packageManager.getApplicationInfo(
                        it.second,
                        PackageManager.GET_META_DATA
                    ).loadLabel(context.packageManager).toString()
                } else {
                    "default_name"
                }

                Pair(
                    it.first,
                    App(
                        name,
                        it.second,
                        null,
                        0L,
                        0L,
                        false
                    )
                )
            }
    }

    /**
     * Returns the database's paged stream as is, with no schedulers applied here.
     */
    fun observeCachedApps(block: Boolean): Observable<PagedList<App>> {
        return databaseDelegate.getPagedCachedAppsByBlock(block)
    }

    fun observeSearchApps(): Observable<String> {
        return searchAppsRelay
    }

    /**
     * Filters by name in the database; no scheduler is set here.
     */
    fun observeSearchedCachedApps(appName: String): Observable<PagedList<App>> {
        return databaseDelegate.getPagedCachedAppsByName(appName)
    }

    fun resetModifyApps(): Completable {
        return databaseDelegate.removeModifiedApps()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
    }

    /**
     * Every current subscriber of observeSearchApps receives this text, and later subscribers get
     * it as the latest value.
     */
    fun searchApps(searchApps: String) {
        searchAppsRelay.accept(searchApps)
    }

    /**
     * defer checks connectivity at subscription time, not when the method is called. Online, the
     * change goes to the server. Offline, the app is queued for uploadAppsUpdates. Either way the
     * local row is then updated and the in-memory list cleared. If the first step fails, the local
     * update is skipped.
     */
    fun updateAppBlock(app: App): Completable {
        val uploadAppBlockObservable = Completable.defer {
            if (networkStateProvider.isConnected()) {
                api.updateAppsBlock(
                    ApiUpdateAppsBlockBody(listOf(app), deviceDetails.id)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
            } else {
                databaseDelegate.updateUpdatedApp(app)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
            }
        }

        val updateApp = databaseDelegate.updateApps(app)
            .andThen(resetAllApps())
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        return uploadAppBlockObservable.andThen(updateApp)
    }

    fun uploadAppsUpdates(): Completable {
        // Here connectivity is checked when the method is called, not at subscription.
        return if (networkStateProvider.isConnected()) {
            databaseDelegate.getAppsUpdated()
                .flatMapCompletable {
                    if (it.isEmpty()) {
                        Completable.complete()
                    } else {
                        // All queued apps go in one request, and the queue is cleared only after
                        // the server accepts it, so a failed upload leaves them for the next
                        // attempt.
                        api.updateAppsBlock(ApiUpdateAppsBlockBody(it, deviceDetails.id))
                            .andThen(databaseDelegate.removeUpdatedApps())
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        } else {
            Completable.complete()
        }
    }

    /**
     * Private overload that returns the database's modified apps for a single status.
     */
    private fun getModifiedApps(status: AppModifiedStatus): Single<List<App>> {
        return databaseDelegate.getModifiedApps(status)
            .subscribeOn(schedulerProvider.io())
    }
}
