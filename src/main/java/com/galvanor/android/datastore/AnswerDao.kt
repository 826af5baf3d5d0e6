/*
 * Streams every Answer stored for one interaction, as a Flow that emits again whenever the Answer
 * table changes.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import com.galvanor.android.models.Answer
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AnswerDao: BaseDao<Answer>() {

    @Query("""
        SELECT 
            * 
        FROM 
            Answer 
        WHERE 
            interactionId = :interactionId
    """)
    abstract fun fetchFromInteraction(interactionId: String): Flow<List<Answer>>
}
