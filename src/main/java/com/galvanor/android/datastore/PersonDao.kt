/*
 * Room queries for people in an effort: a substring search on name or phone, a lookup by one id or
 * several, and a list of all people. The searchPeople wrappers pass the text through the query
 * extension first, so callers give plain text and the LIKE clauses receive it wrapped in %
 * wildcards.
 */
package com.galvanor.android.datastore

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvanor.android.models.Person
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PersonDao : BaseDao<Person>() {
    @Transaction
    @Query(
        """
            SELECT * FROM person p 
            WHERE (firstName LIKE :searchString
                OR lastName LIKE :searchString
                OR phoneNumber LIKE :searchString)
            AND p.effortId =:effortId
            ORDER BY firstName, lastName
        """
    )
    abstract fun searchPeopleAscQuery(effortId: String, searchString: String): Flow<List<Person>>

    /**
     * Sorts by lastName descending and then firstName ascending, whereas the ascending query sorts
     * by firstName first.
     */
    @Transaction
    @Query(
        """
            SELECT * FROM person p 
            WHERE (firstName LIKE :searchString
                OR lastName LIKE :searchString
                OR phoneNumber LIKE :searchString) 
            AND p.effortId =:effortId
            ORDER BY lastName DESC, firstName
        """
    )
    abstract fun searchPeopleDescQuery(effortId: String, searchString: String): Flow<List<Person>>

    /**
     * For example, "ann" becomes "%ann%", which matches Annie, Joanne, or any phone number
     * containing that text. Any % or _ inside the input still acts as a wildcard.
     */
    fun searchPeopleAsc(effortId: String, searchString: String) =
        searchPeopleAscQuery(effortId, searchString.query)

    fun searchPeopleDesc(effortId: String, searchString: String) =
        searchPeopleDescQuery(effortId, searchString.query)

    /**
     * Room expands the ids list into one bind parameter per element.
     */
    @Transaction
    @Query(
        """
            SELECT * FROM person p 
            WHERE (p.id IN (:ids)) 
                AND p.effortId =:effortId
            ORDER BY lastName
        """
    )
    abstract fun fetchPeopleWith(
        ids: List<String>,
        effortId: String
    ): Flow<List<Person>>

    @Transaction
    @Query(
        """
            SELECT * FROM person p 
            WHERE (p.id = :personGuid) 
                AND p.effortId =:effortId
            ORDER BY lastName
        """
    )
    abstract fun fetchPersonFor(
        effortId: String,
        personGuid: String
    ): Flow<List<Person>>

    @Transaction
    @Query("SELECT * FROM person WHERE effortId = :effortId")
    abstract fun fetchPeopleFor(effortId: String): Flow<List<Person>>
}
