package com.zenratec.antisocial_personal.model.interactor.apps

import com.zenratec.antisocial_personal.entities.App
import com.zenratec.antisocial_personal.entities.AppModifiedStatus
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.repository.apps.ApplicationsRepository
import f.t.f_2
import i.a.a
import i.a.h_2
import i.a.k_2
import i.a.n_2
import i.a.u.b
import i.a.u.g_2
import i.a.v.e.a.d_2
import i.a.v.e.e.h0
import i.a.v.e.e.r
import java.util.concurrent.TimeUnit

class ApplicationsInteractor(
    private val applicationsRepository: ApplicationsRepository,
    private val networkStateProvider: NetworkStateProvider
) {

    // Loads the apps only when the cache is empty
    fun checkApps(): a = applicationsRepository
        .getCachedAppsCount()
        .g {
            // Any non-zero count skips loading, even if the cache is stale.
            if (it == 0) applicationsRepository.loadApps() else d_2.a
        }

    // Compares cached and installed apps and stores the added and removed ones
    fun checkForNewApps(): a = n_2
        .r(
            applicationsRepository.getCachedApps(),
            applicationsRepository.getDefaultApps(),
            b<List<App>, List<App>, List<Pair<List<App>, AppModifiedStatus>>> { cachedApps, installedApps ->
                val modifiedApps = mutableListOf<Pair<List<App>, AppModifiedStatus>>()

                // An empty cache records every installed app as OTHER, not ADDED, so a first fill
                // is not reported as new installs.
                if (cachedApps.isNotEmpty()) {
                    val cachedApplicationsPackages = cachedApps.map { it.packageName }
                    val installedApplicationsPackages = installedApps.map { it.packageName }

                    // Equal size plus containment counts as unchanged. Cached [a, b] and installed
                    // [a, c] have equal size, but c is missing, so c is added and b removed.
                    val isChanged = !(
                            cachedApps.size == installedApps.size
                                    &&
                                    cachedApplicationsPackages.containsAll(installedApplicationsPackages)
                            )

                    if (isChanged) {
                        // List subtraction drops every occurrence of each matching package.
                        val packagesToAdd = installedApplicationsPackages - cachedApplicationsPackages
                        val packagesToRemove = cachedApplicationsPackages - installedApplicationsPackages

                        val appsToAdd = mutableListOf<App>()
                        val appsToRemove = mutableListOf<App>()

                        // find keeps the first app per package, so duplicate packages yield one
                        // entry.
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

                        // Empty batches are skipped so no status is stored without apps.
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
        .h<Pair<List<App>, AppModifiedStatus>> {
            // Each status batch is handled on its own, so additions and removals are stored
            // separately.
            r(it)
        }
        .i {
            applicationsRepository.modifyApps(it.first, it.second)
        }

    fun checkIcons() = applicationsRepository.checkIcons()

    /**
     * Each single-app change is stored under its own status as it arrives.
     */
    fun observeAppsChange(): h_2<Boolean> = applicationsRepository.observeAppsChange().h(
        g_2<Pair<AppModifiedStatus, App>, k_2<out Boolean>> { modifiedAppWithStatus ->
            applicationsRepository
                .modifyApps(listOf(modifiedAppWithStatus.second), modifiedAppWithStatus.first)
                .o<Boolean>()
        },
        false,
        Int.MAX_VALUE
    )

    fun observeCachedApps(withBlocked: Boolean) = applicationsRepository.observeCachedApps(withBlocked)

    // Debounces the search queries before looking up the cached apps
    fun observeSearchedCachedApps(): h_2<f_2<App>> =
        h0(applicationsRepository.observeSearchApps(), APPS_SEARCH_DEBOUNCE_VALUE, TimeUnit.MILLISECONDS, i.a.y.a.b, false)
            .p { query ->
                applicationsRepository.observeSearchedCachedApps(query)
            }

    fun searchApps(searchApps: String) = applicationsRepository.searchApps(searchApps)

    fun updateAppBlock(app: App) = applicationsRepository.updateAppBlock(app)

    fun uploadAppsUpdates() = applicationsRepository.uploadAppsUpdates()

    /**
     * Offline, nothing is read, uploaded or reset, so stored modifications wait for a later
     * connected call.
     */
    fun uploadModifiedApps(): a =
        if (networkStateProvider.isConnected()) {
            applicationsRepository.getModifiedApps()
                .h<Pair<List<App>, AppModifiedStatus>> {
                    r(it)
                }
                .i {
                    // An empty batch is skipped rather than sent.
                    if (it.first.isNotEmpty()) {
                        applicationsRepository.modifyApps(it.first, it.second)
                    } else {
                        d_2.a
                    }
                }
                .b(applicationsRepository.resetModifyApps())
        } else {
            d_2.a
        }

    companion object {
        /**
         * Milliseconds of quiet after the last query before the cached apps are searched.
         */
        private const val APPS_SEARCH_DEBOUNCE_VALUE = 1000L
    }

}
