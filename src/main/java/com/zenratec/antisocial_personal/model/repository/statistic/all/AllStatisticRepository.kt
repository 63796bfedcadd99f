/*
 * Supplies six chart statistics for a ChartPeriod: daily and hourly launches, unlocks and usage.
 * Connectivity is checked when a method is called, not when its Single is subscribed, and that
 * check fixes the source. When connected, the server is queried with the device id and time zone,
 * and the result is written to the local database for that period. When offline, the stored value
 * for the period is read and the offline notification is shown. All six methods share this exact
 * pattern, so a change to caching or threading must be made in each.
 */
package com.zenratec.antisocial_personal.model.repository.statistic.all

import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic
import com.zenratec.antisocial_personal.entities.DeviceDetails
import com.zenratec.antisocial_personal.entities.HourlyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.HourlyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.HourlyUsageStatistic
import com.zenratec.antisocial_personal.extensions.getTimeZone
import com.zenratec.antisocial_personal.model.data.NetworkStateProvider
import com.zenratec.antisocial_personal.model.data.server.ServerApi
import com.zenratec.antisocial_personal.model.data.storage.room.DatabaseDelegate
import com.zenratec.antisocial_personal.model.system.SchedulerProvider

import io.reactivex.Single

class AllStatisticRepository(
        private val schedulerProvider: SchedulerProvider,
        private val api: ServerApi,
        private val deviceDetails: DeviceDetails,
        private val databaseDelegate: DatabaseDelegate,
        private val networkStateProvider: NetworkStateProvider
) {

    /**
     * The cache write in doOnSuccess runs on the io thread before the result reaches the ui. If
     * the write throws, the subscriber gets that error instead of the fetched data. A server error
     * is passed on as is and does not fall back to the database.
     */
    fun getDailyLaunchesStatistic(period: ChartPeriod): Single<DailyLaunchesStatistic> =
            if (networkStateProvider.isConnected()) {
                // Each call sends deviceDetails.id and the current getTimeZone() value with the
                // period.
                api.getDailyLaunchesStatistic(period, deviceDetails.id, getTimeZone())
                        .doOnSuccess { databaseDelegate.updateDailyLaunchesStatistic(it, period) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            } else {
                // doOnSubscribe sits before subscribeOn, so showNotification runs on the io thread
                // at each subscription, whether or not anything is stored for this period.
                databaseDelegate.getDailyLaunchesStatistic(period)
                        .doOnSubscribe { networkStateProvider.showNotification() }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            }

    /**
     * Same source choice and caching as the daily launches method, for unlock counts.
     */
    fun getDailyUnlocksStatistic(period: ChartPeriod): Single<DailyUnlocksStatistic> =
            if (networkStateProvider.isConnected()) {
                api.getDailyUnlocksStatistic(period, deviceDetails.id, getTimeZone())
                        .doOnSuccess { databaseDelegate.updateDailyUnlocksStatistic(it, period) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            } else {
                databaseDelegate.getDailyUnlocksStatistic(period)
                        .doOnSubscribe { networkStateProvider.showNotification() }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            }

    /**
     * Same pattern for usage. Stored entries are keyed by period, so a period fetched online
     * replaces only its own cached value.
     */
    fun getDailyUsageStatistic(period: ChartPeriod): Single<DailyUsageStatistic> =
            if (networkStateProvider.isConnected()) {
                api.getDailyUsageStatistic(period, deviceDetails.id, getTimeZone())
                        .doOnSuccess { databaseDelegate.updateDailyUsageStatistic(it, period) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            } else {
                databaseDelegate.getDailyUsageStatistic(period)
                        .doOnSubscribe { networkStateProvider.showNotification() }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            }

    /**
     * Hourly launches follow the daily pattern and use their own update and read methods on
     * DatabaseDelegate.
     */
    fun getHourlyLaunchesStatistic(period: ChartPeriod): Single<HourlyLaunchesStatistic> =
            if (networkStateProvider.isConnected()) {
                api.getHourlyLaunchesStatistic(period, deviceDetails.id, getTimeZone())
                        .doOnSuccess { databaseDelegate.updateHourlyLaunchesStatistic(it, period) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            } else {
                databaseDelegate.getHourlyLaunchesStatistic(period)
                        .doOnSubscribe { networkStateProvider.showNotification() }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            }

    /**
     * Hourly unlocks. A period never fetched while online has no stored counterpart for the
     * offline read.
     */
    fun getHourlyUnlocksStatistic(period: ChartPeriod): Single<HourlyUnlocksStatistic> =
            if (networkStateProvider.isConnected()) {
                api.getHourlyUnlocksStatistic(period, deviceDetails.id, getTimeZone())
                        .doOnSuccess { databaseDelegate.updateHourlyUnlocksStatistic(it, period) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            } else {
                databaseDelegate.getHourlyUnlocksStatistic(period)
                        .doOnSubscribe { networkStateProvider.showNotification() }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            }

    fun getHourlyUsageStatistic(period: ChartPeriod): Single<HourlyUsageStatistic> =
            if (networkStateProvider.isConnected()) {
                // Hourly usage. Apart from the entity types, this is the last copy of the shared
                // fetch, cache and fallback logic.
                api.getHourlyUsageStatistic(period, deviceDetails.id, getTimeZone())
                        .doOnSuccess { databaseDelegate.updateHourlyUsageStatistic(it, period) }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            } else {
                databaseDelegate.getHourlyUsageStatistic(period)
                        .doOnSubscribe { networkStateProvider.showNotification() }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
            }

}
