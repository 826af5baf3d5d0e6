/*
 * Keeps person records and per-effort field definitions in sync between local DAOs and a remote
 * API. Reads return DAO-backed Flows, and writes are suspend functions or flows. Field definitions
 * are fetched remotely, tagged with the effort and stored locally, and personFieldsFor then
 * observes that stored copy. A single new person is created through the location repository, while
 * batches are saved straight to the person DAO.
 */
package com.galvanor.android.repositories

import android.location.Location
import com.galvanor.android.api.toApiResult
import com.galvanor.android.api.PersonApi
import com.galvanor.android.datastore.OrderBy
import com.galvanor.android.datastore.PersonDao
import com.galvanor.android.datastore.PersonFieldsDao
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Person
import com.galvanor.android.models.PersonFields
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class PersonRepositoryImp @Inject constructor(
    private val personDao: PersonDao,
    private val personFieldsDao: PersonFieldsDao,
    private val personApi: PersonApi,
    private val addressRepository: AddressRepository,
    private val locationRepository: LocationRepository,
    private val dispatcherProvider: DispatcherProvider
) : PersonRepository {

    override fun fetchFieldsFor(effort: Effort) = flow {
        // setIdFrom(effort) runs before the save, so the stored fields carry ids taken from the
        // effort rather than only what the API returned.
        personApi.getPersonFieldsCoroutines(effort.campaignId, effort.id).apply {
            setIdFrom(effort)
            personFieldsDao.saveCoroutines(this)
        }

        // Unit is emitted only after the save finishes, and an exception from the API call or the
        // DAO skips the emit.
        emit(Unit)
    }.toApiResult()

    /** Emits the effort's fields only when exactly one entry is stored, otherwise null. */
    override fun personFieldsFor(effort: Effort): Flow<PersonFields?> {
        return personFieldsDao.fetchFieldsFor(effort.id)
            .map { if (it.size == 1) it.first() else null }
    }

    /**
     * Yields the first matching row, or null when no person matches the effort id and guid.
     */
    override fun personWith(effortID: String, guid: String) =
        personDao.fetchPersonFor(effortID, guid)
            .map { it.firstOrNull() }

    /**
     * Get people in an effort
     */
    override fun peopleFor(effort: Effort): Flow<List<Person>> {
        return personDao.fetchPeopleFor(effort.id)
    }

    override fun peopleFor(effort: Effort, searchString: String, orderBy: OrderBy): Flow<List<Person>> {
        // Any OrderBy other than ASC falls through to the descending search.
        return when (orderBy) {
            OrderBy.ASC -> personDao.searchPeopleAsc(effort.id, searchString)
            else -> personDao.searchPeopleDesc(effort.id, searchString)

        }
    }

    override suspend fun addOrUpdate(people: List<Person>, location: Location?) {
        // A lone new person goes to createLocationFor along with the possibly null location, and
        // this path returns without the DAO save below.
        if (people.size == 1 && people[0].isNew) {
            return locationRepository.createLocationFor(people[0], location)
        } else {
            // New persons inside a batch are only logged, and the whole list, including them, is
            // still saved below.
            people.forEach {
                if (it.isNew) {
                    CrashReporter.logMessage("New persons cannot be added as part of a batch of people")
                }
            }
        }

        return personDao.saveCoroutines(people)
    }

    override fun justPeopleWith(ids: List<String>, effort: Effort): Flow<List<Person>> {
        return personDao.fetchPeopleWith(ids, effort.id)
    }

    override fun justUnvisitedPeopleWith(ids: List<String>, effort: Effort): Flow<List<Person>> {
        // Filtering happens in memory on each emitted list, after the DAO query by ids and effort.
        return justPeopleWith(ids, effort).map { it.filter { person -> !person.isVisited() } }
    }

    private fun saveFlow(people: List<Person>) = flow {
        personDao.saveCoroutines(people)
        emit(Unit)
    }

    override fun missingRequiredFields(person: Person, effort: Effort): Flow<Boolean> {
        return personFieldsFor(effort)
            .map { fields -> if (fields == null) true else person.missingRequiredFields(fields) }
    }

    override suspend fun updatePerson(effortId: String, currentGuid: String, newGuid: String) {
        // Only a still-new person is re-keyed. The old row is deleted before the copy with newGuid
        // is saved.
        personWith(effortId, currentGuid).first()?.let { person ->
            if (person.isNew) {
                person.copy().also {
                    it.guid = newGuid
                    personDao.deleteCoroutines(person)
                    personDao.saveCoroutines(it)
                }
            }
        }
    }

    override suspend fun setNewStatus(
        personGuid: String,
        effortId: String,
        status: PersonStatus,
        dispositionId: Int?
    ) {
        // Nothing changes unless exactly one person matches. Status and dispositionId are written
        // together, and only when shouldUpdateStatus accepts the new status.
        personDao.fetchPersonFor(effortId, personGuid).first().also {
            if (it.size == 1) {
                val person = it.first()

                if (person.status.shouldUpdateStatus(status)) {
                    person.status = status
                    person.dispositionId = dispositionId
                    personDao.saveCoroutines(person)
                }
            }
        }
    }
}
