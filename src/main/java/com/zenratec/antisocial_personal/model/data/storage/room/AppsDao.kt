/*
 * Declares Room queries for the cached app list: bulk and single inserts, deletion, a sorted full
 * read, paged reads by block state or search text, and a count.
 */
package com.zenratec.antisocial_personal.model.data.storage.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenratec.antisocial_personal.entities.db.DBApp
import androidx.paging.DataSource
import io.reactivex.Single

@Dao
interface AppsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(apps: List<DBApp>)

    @Insert
    fun insert(app: DBApp)

    @Delete
    fun remove(apps: List<DBApp>)

    /**
     * INSTR gives the position of 'hide' in blocked and 0 when it is absent, so rows containing it
     * sort first, then by name.
     */
    @Query("SELECT * FROM apps ORDER BY INSTR(blocked, 'hide') DESC,name")
    fun get(): Single<List<DBApp>>

    @Query("DELETE FROM apps")
    fun clear()

    /**
     * Returns the apps whose blocked value equals the argument, so passing true lists the blocked
     * ones.
     */
    @Query("SELECT * FROM apps WHERE blocked = :block ORDER BY name")
    fun getByBlock(block: Boolean): DataSource.Factory<Int, DBApp>

    /**
     * An empty name matches every row, and any % or _ inside it acts as a wildcard.
     */
    @Query("SELECT * FROM apps WHERE name LIKE '%' || :name || '%' OR packageName LIKE '%' || :name || '%' ORDER BY name")
    fun getByName(name: String): DataSource.Factory<Int, DBApp>

    @Query("SELECT COUNT(*) FROM apps")
    fun getCount(): Single<Int>

}
