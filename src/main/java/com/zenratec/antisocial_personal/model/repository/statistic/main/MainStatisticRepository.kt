/*
 * Gives callers the main statistic and the share picture as Singles that do their work on the io
 * scheduler and deliver results on the ui scheduler. For the statistic, the source is the server
 * when connected, and each result is copied into the database; otherwise the database copy is
 * used.
 */
package com.zenratec.antisocial_personal.model.repository.statistic.main

import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.Share
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import io.reactivex.Single

class MainStatisticRepository(
    private val schedulerProvider: SchedulerProvider,
    private val api: ServerApi,
    private val databaseDelegate: DatabaseDelegate,
    private val networkStateProvider: NetworkStateProvider
) {

    /**
     * Loads the statistic from the server and caches it when online;
     * otherwise reads the cached copy and notifies about the missing connection.
     */
    fun getMainStatistic(): Single<MainStatistic> {
        // Connectivity is checked when this method is called, not on subscription, so a Single
        // kept and subscribed later still uses the source picked here.
        return if (networkStateProvider.isConnected()) {
            api.getMainStatistic()
                .doOnSuccess {
                    // The database write finishes before the value reaches the ui observer.
                    databaseDelegate.updateMainStatistic(it)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        } else {
            databaseDelegate.getMainStatistic()
                .doOnSubscribe {
                    // This runs on every subscription, just before the cached read starts.
                    networkStateProvider.showNotification()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        }
    }

    /**
     * Always goes to the server, with no connectivity check or database fallback.
     */
    fun getShare(): Single<Share> = api.getSharePicture()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
}
