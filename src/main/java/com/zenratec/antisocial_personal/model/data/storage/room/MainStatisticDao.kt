package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBMainStatistic
import i.a.n_2

@Dao
interface MainStatisticDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(statistic: DBMainStatistic)

    /**
     * No filter, so the table is expected to hold one row; Room reads only the first.
     */
    @Query("SELECT * FROM main_statistics")
    fun get(): n_2<DBMainStatistic>

    @Query("DELETE FROM main_statistics")
    fun clear()

}
