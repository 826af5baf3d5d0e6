/*
 * Streams the dispositions that belong to one effort, as a Flow that emits again whenever the
 * Disposition table changes.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import com.galvanor.android.models.Disposition
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DispositionDao: BaseDao<Disposition>() {

    @Query("""
        SELECT 
            * 
        FROM 
            Disposition
        WHERE 
            effortId = :effortId
    """)
    abstract fun fetchAllFromEffort(effortId: String): Flow<List<Disposition>>
}
