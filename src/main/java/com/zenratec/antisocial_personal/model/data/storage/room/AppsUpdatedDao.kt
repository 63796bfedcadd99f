/*
 * Logs app updates in the updates table: plain inserts append rows, get returns them all as one
 * Single, and clear empties the table.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBUpdateApp
import io.reactivex.Single

@Dao
interface AppsUpdatedDao {

    @Insert
    fun insert(app: DBUpdateApp)

    @Query("SELECT * FROM updates")
    fun get(): Single<List<DBUpdateApp>>

    @Query("DELETE FROM updates")
    fun clear()

}
