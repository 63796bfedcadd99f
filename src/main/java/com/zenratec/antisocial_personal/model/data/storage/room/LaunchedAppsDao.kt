/*
 * Records launched apps in launched_applications, read back all at once and cleared in one call.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBLaunchedApp
import io.reactivex.Single

@Dao
interface LaunchedAppsDao {

    /**
     * Unlike insertAll, this uses the default ABORT strategy, so a row with an existing key fails
     * instead of replacing the stored one.
     */
    @Insert
    fun insert(app: DBLaunchedApp)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(apps: List<DBLaunchedApp>)

    @Query("SELECT * FROM launched_applications")
    fun get(): Single<List<DBLaunchedApp>>

    @Query("DELETE FROM launched_applications")
    fun clear()

}
