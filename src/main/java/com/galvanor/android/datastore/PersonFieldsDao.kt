/*
 * Returns the person fields linked to an effort through effort_person_fields, in ascending
 * sortOrder. The WHERE clause on the joined table drops fields with no link, so the LEFT JOIN
 * behaves like an inner join.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.PersonFields
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PersonFieldsDao : BaseDao<PersonFields>(){

    @Transaction
    @Query("SELECT * from person_fields LEFT JOIN effort_person_fields ON person_fields.id = effort_person_fields.personFieldsId WHERE effort_person_fields.effortGuid = :effortId ORDER BY person_fields.sortOrder ASC")
    abstract fun fetchFieldsFor(effortId: String): Flow<List<PersonFields>>

}
