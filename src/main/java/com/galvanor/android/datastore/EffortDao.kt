/*
 * Reads efforts as Flows: all of them, by campaign, or by a list of ids. It also has a suspend
 * one-shot query for open efforts outside a given id list.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow

@Dao
abstract class EffortDao: BaseDao<Effort>() {

    @Transaction
    @Query("SELECT * FROM Effort")
    abstract fun fetchAll(): Flow<List<Effort>>

    @Transaction
    @Query("""
        SELECT 
            * 
        FROM 
            Effort
        WHERE 
            campaignId = :id
    """)
    /**
     * The id parameter is compared with campaignId, not with the effort's own id.
     */
    abstract fun fetch(id: String): Flow<Effort>

    /**
     * Runs the same SQL as fetchAll.
     */
    @Transaction
    @Query("SELECT * FROM Effort")
    abstract fun fetchAllEfforts(): Flow<List<Effort>>

    @Query("""
        SELECT 
            * 
        FROM 
            Effort 
        WHERE 
            id 
        IN 
            (:includeIds)
    """)
    /**
     * Room binds one parameter per list element; an empty list matches no rows.
     */
    abstract fun fetchEffortsWithIds(includeIds: List<String>): Flow<List<Effort>>

    /**
     * The excluded ids are expanded into one bound parameter each, as in the IN query above.
     */
    @Query("""
        SELECT 
            * 
        FROM 
            Effort 
        WHERE 
            id 
        NOT IN 
            (:excludedIds) 
        AND 
            status = 'OPEN'
    """)
    /**
     * One-shot suspend read. Besides leaving out the listed ids, it keeps only efforts whose status
     * column holds the text 'OPEN'.
     */
    abstract suspend fun fetchAllExcluding(excludedIds: List<String>): List<Effort>
}
