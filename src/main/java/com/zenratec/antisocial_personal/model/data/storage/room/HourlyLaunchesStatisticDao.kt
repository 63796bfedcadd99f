/*
 * Keeps hourly launch statistics in hourly_launches_statistics; insert overwrites any conflicting
 * row, get selects by chart period, and clear deletes everything.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.db.DBHourlyLaunchesStatistic
import io.reactivex.Single

@Dao
interface HourlyLaunchesStatisticDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(statistic: DBHourlyLaunchesStatistic)

    /**
     * The Single errors when no row exists for the period; with several, the first row is emitted.
     */
    @Query("SELECT * FROM hourly_launches_statistics WHERE chart_period = :period")
    fun get(period: ChartPeriod): Single<DBHourlyLaunchesStatistic>

    @Query("DELETE FROM hourly_launches_statistics")
    fun clear()

}
