/*
 * Holds app changes pending in modified_apps: rows go in and out singly or as lists, and are read
 * all together, by status, or wiped with clear.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBModifiedApp
import io.reactivex.Single

@Dao
interface AppsModifiedDao {

    @Insert
    fun insert(app: DBModifiedApp)

    @Insert
    fun insert(app: List<DBModifiedApp>)

    @Delete
    fun delete(app: DBModifiedApp)

    @Delete
    fun delete(app: List<DBModifiedApp>)

    @Query("SELECT * FROM modified_apps")
    fun get(): Single<List<DBModifiedApp>>

    /**
     * Status is compared as text, so only exact matches are returned.
     */
    @Query("SELECT * FROM modified_apps WHERE status = :status")
    fun getWithStatus(status: String): Single<List<DBModifiedApp>>

    @Query("DELETE FROM modified_apps")
    fun clear()

}
