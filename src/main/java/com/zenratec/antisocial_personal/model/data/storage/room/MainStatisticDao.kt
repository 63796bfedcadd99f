/*
 * Keeps the main statistic in main_statistics; insert overwrites a conflicting row and clear
 * empties the table.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBMainStatistic
import io.reactivex.Single

@Dao
interface MainStatisticDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(statistic: DBMainStatistic)

    /**
     * Emits the first row found; an empty table makes the Single fail.
     */
    @Query("SELECT * FROM main_statistics")
    fun get(): Single<DBMainStatistic>

    @Query("DELETE FROM main_statistics")
    fun clear()

}
