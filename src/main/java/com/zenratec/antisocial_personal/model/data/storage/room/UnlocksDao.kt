/*
 * Logs unlock events in unlock_events with plain inserts, returns them all as one Single, and
 * clears them in one delete.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBUnlock
import io.reactivex.Single

@Dao
interface UnlocksDao {

    @Insert
    fun insert(unlock: DBUnlock)

    @Query("SELECT * FROM unlock_events")
    fun get(): Single<List<DBUnlock>>

    @Query("DELETE FROM unlock_events")
    fun clear()

}
