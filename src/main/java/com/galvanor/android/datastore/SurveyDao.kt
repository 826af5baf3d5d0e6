/*
 * Streams an effort's surveys as a Flow, which Room re-emits when the survey table changes.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Survey
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SurveyDao : BaseDao<Survey>() {

    @Transaction
    @Query("SELECT * FROM survey WHERE effortId = :effortId")
    abstract fun fetchFromEffort(effortId: String): Flow<List<Survey>>

}
