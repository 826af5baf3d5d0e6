/*
 * Reads campaigns together with their efforts as Flows of CampaignWithEfforts. It also offers one
 * suspend query that returns plain Campaign rows without efforts.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Campaign
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CampaignDao: BaseDao<Campaign>() {

    @Transaction
    @Query("""
        SELECT 
            * 
        FROM 
            Campaign 
        WHERE 
            id = :id 
        LIMIT 1
    """)
    abstract fun fetch(id: String): Flow<CampaignWithEfforts>

    /**
     * Rows come with the largest timestamp first. The whole list is emitted again after any change
     * to the observed tables.
     */
    @Transaction
    @Query("""
        SELECT 
            * 
        FROM 
            Campaign 
        ORDER BY  
            timestamp 
        DESC
    """)
    abstract fun fetchAll(): Flow<List<CampaignWithEfforts>>

    /**
     * Room expands the list into one bound parameter per element.
     */
    @Query("""
        SELECT 
            * 
        FROM 
            Campaign 
        WHERE 
            id 
        NOT IN 
            (:excludedIds)
    """)
    /**
     * A one-shot read, not a Flow. It matches rows whose id is not in the given list, so an empty list
     * yields every row.
     */
    abstract suspend fun fetchAllExcluding(excludedIds: List<String>): List<Campaign>

    /**
     * IN with a single bound id matches like equality; unlike fetch, there is no LIMIT clause.
     */
    @Transaction
    @Query("""
        SELECT 
            * 
        FROM 
            Campaign 
        WHERE 
            id 
        IN (:id)
    """)
    abstract fun fetchWithId(id: String): Flow<CampaignWithEfforts>
}
