/*
 * Holds hourly usage statistics in hourly_usage_statistics; each insert replaces a conflicting
 * row, get reads by chart period, and clear removes all rows.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.db.DBHourlyUsageStatistic
import io.reactivex.Single

@Dao
interface HourlyUsageStatisticDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(statistic: DBHourlyUsageStatistic)

    /**
     * No matching row makes the Single fail instead of emitting a value.
     */
    @Query("SELECT * FROM hourly_usage_statistics WHERE chart_period = :period")
    fun get(period: ChartPeriod): Single<DBHourlyUsageStatistic>

    @Query("DELETE FROM hourly_usage_statistics")
    fun clear()

}
