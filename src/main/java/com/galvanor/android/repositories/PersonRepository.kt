/*
 * Declares access to the people of an effort: Flows for lookups, search with ordering,
 * required-field checks and field fetches, plus suspend calls that set status, swap a guid and
 * store people with an optional device location.
 */
package com.galvanor.android.repositories

import android.location.Location

import com.galvanor.android.api.ApiResult
import com.galvanor.android.datastore.OrderBy
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Person
import com.galvanor.android.models.PersonFields
import com.galvanor.android.models.enums.PersonStatus

import kotlinx.coroutines.flow.Flow

interface PersonRepository {
    fun personWith(effortID: String, guid: String): Flow<Person?>

    fun peopleFor(effort: Effort): Flow<List<Person>>

    /**
     * Narrows peopleFor(effort) by a search string and sorts by the given OrderBy.
     */
    fun peopleFor(
        effort: Effort,
        searchString: String,
        orderBy: OrderBy
    ): Flow<List<Person>>

    fun personFieldsFor(effort: Effort): Flow<PersonFields?>

    suspend fun setNewStatus(
        personGuid: String,
        effortId: String,
        status: PersonStatus,
        dispositionId: Int?
    )

    /**
     * Takes the old and new guid for one person within an effort.
     */
    suspend fun updatePerson(effortId: String, currentGuid: String, newGuid: String)

    suspend fun addOrUpdate(people: List<Person>, location: Location?)

    fun fetchFieldsFor(effort: Effort): Flow<ApiResult<Unit>>

    fun justPeopleWith(ids: List<String>, effort: Effort): Flow<List<Person>>

    fun justUnvisitedPeopleWith(ids: List<String>, effort: Effort): Flow<List<Person>>

    fun missingRequiredFields(person: Person, effort: Effort): Flow<Boolean>
}
