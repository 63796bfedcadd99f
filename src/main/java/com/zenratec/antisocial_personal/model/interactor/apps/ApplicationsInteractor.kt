/*
 * Coordinates the cached app list with what is installed, leaving all storage and upload work to
 * ApplicationsRepository. Cached and installed lists are diffed by package name into groups marked
 * ADDED, REMOVED or OTHER. Each group goes through modifyApps, the same call used for live change
 * events and pending uploads. Search queries are throttled before paged lookups, and stored
 * changes are uploaded only when online and reset only after all of them succeed.
 */
package com.zenratec.antisocial_personal.model.interactor.apps

import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository
import androidx.paging.PagedList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class ApplicationsInteractor(
    private val applicationsRepository: ApplicationsRepository,
    private val networkStateProvider: NetworkStateProvider
) {

    // Loads the apps only when the cache is empty
    fun checkApps(): Completable = applicationsRepository
        .getCachedAppsCount()
        .flatMapCompletable {
            if (it == 0) applicationsRepository.loadApps() else Completable.complete()
        }

    // Compares cached and installed apps and stores the added and removed ones
    fun checkForNewApps(): Completable = Single
        .zip(
            applicationsRepository.getCachedApps(),
            applicationsRepository.getDefaultApps(),
            BiFunction<List<App>, List<App>, List<Pair<List<App>, AppModifiedStatus>>> { cachedApps, installedApps ->
                val modifiedApps = mutableListOf<Pair<List<App>, AppModifiedStatus>>()

                // An empty cache yields no diff: the whole installed list goes out once as OTHER.
                if (cachedApps.isNotEmpty()) {
                    val cachedApplicationsPackages = cachedApps.map { it.packageName }
                    val installedApplicationsPackages = installedApps.map { it.packageName }

                    // Example: cached a,b and installed a,c have equal sizes but c is missing from
                    // the cache, so isChanged is true; a and b in both lists gives false.
                    val isChanged = !(
                            cachedApps.size == installedApps.size
                                    &&
                                    cachedApplicationsPackages.containsAll(installedApplicationsPackages)
                            )

                    if (isChanged) {
                        // List subtraction drops every match, so cached a,b and installed a,c give
                        // add [c] and remove [b].
                        val packagesToAdd = installedApplicationsPackages - cachedApplicationsPackages
                        val packagesToRemove = cachedApplicationsPackages - installedApplicationsPackages

                        val appsToAdd = mutableListOf<App>()
                        val appsToRemove = mutableListOf<App>()

                        // Each package came from the list being searched, so the lookup finds the
                        // first app with that package.
                        packagesToAdd.forEach { pack ->
                            installedApps.find { it.packageName == pack }?.let { app ->
                                appsToAdd.add(app)
                            }
                        }

                        packagesToRemove.forEach { pack ->
                            cachedApps.find { it.packageName == pack }?.let { app ->
                                appsToRemove.add(app)
                            }
                        }

                        // Empty groups are skipped so modifyApps never gets an empty list here.
                        if (appsToAdd.isNotEmpty()) {
                            modifiedApps.add(appsToAdd to AppModifiedStatus.ADDED)
                        }

                        if (appsToRemove.isNotEmpty()) {
                            modifiedApps.add(appsToRemove to AppModifiedStatus.REMOVED)
                        }
                    }
                } else {
                    modifiedApps.add(installedApps to AppModifiedStatus.OTHER)
                }

                modifiedApps
            }
        )
        .flatMapObservable<Pair<List<App>, AppModifiedStatus>> {
            Observable.fromIterable(it)
        }
        .flatMapCompletable {
            applicationsRepository.modifyApps(it.first, it.second)
        }

    fun checkIcons() = applicationsRepository.checkIcons()

    /**
     * Each (status, app) event is written as a one-item list; the inner Observable only completes
     * or errors, so no Boolean is ever emitted and a failed write ends the stream.
     */
    fun observeAppsChange(): Observable<Boolean> = applicationsRepository.observeAppsChange().flatMap(
        Function<Pair<AppModifiedStatus, App>, ObservableSource<out Boolean>> { modifiedAppWithStatus ->
            applicationsRepository
                .modifyApps(listOf(modifiedAppWithStatus.second), modifiedAppWithStatus.first)
                .toObservable<Boolean>()
        }
    )

    fun observeCachedApps(withBlocked: Boolean) = applicationsRepository.observeCachedApps(withBlocked)

    // Looks up the cached apps for the latest search query, at most once a second
    fun observeSearchedCachedApps(): Observable<PagedList<App>> =
        applicationsRepository.observeSearchApps()
            .throttleLatest(APPS_SEARCH_THROTTLE_MS, TimeUnit.MILLISECONDS)
            .switchMap { query ->
                applicationsRepository.observeSearchedCachedApps(query)
            }

    fun searchApps(searchApps: String) = applicationsRepository.searchApps(searchApps)

    fun updateAppBlock(app: App) = applicationsRepository.updateAppBlock(app)

    fun uploadAppsUpdates() = applicationsRepository.uploadAppsUpdates()

    fun uploadModifiedApps(): Completable =
        if (networkStateProvider.isConnected()) {
            applicationsRepository.getModifiedApps()
                .flatMapObservable<Pair<List<App>, AppModifiedStatus>> {
                    Observable.fromIterable(it)
                }
                .flatMapCompletable {
                    if (it.first.isNotEmpty()) {
                        applicationsRepository.modifyApps(it.first, it.second)
                    } else {
                        Completable.complete()
                    }
                }
                .andThen(applicationsRepository.resetModifyApps())
        } else {
            Completable.complete()
        }

    companion object {
        /**
         * Milliseconds between two searches of the cached apps.
         */
        private const val APPS_SEARCH_THROTTLE_MS = 1000L
    }

}
