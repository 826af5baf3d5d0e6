/*
 * Keeps the local store of locations, addresses, sub-addresses and people in step with the
 * location API, and serves locations to callers from the DAOs. A fetch calls the API, then
 * saveLocations flattens the response into each table and keeps a stored person's status unless
 * the incoming one should replace it. createLocationFor attaches a person to a location at rounded
 * coordinates, reusing a found location and a matching address where there is one.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.LocationApi
import com.galvanor.android.api.toApiResult
import com.galvanor.android.datastore.AddressDao
import com.galvanor.android.datastore.LocationsDao
import com.galvanor.android.datastore.PersonDao
import com.galvanor.android.datastore.SubAddressDao
import com.galvanor.android.models.Address
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Location
import com.galvanor.android.models.Person
import com.galvanor.android.util.DispatcherProvider

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LocationRepositoryImp @Inject constructor(
    private val locationApi: LocationApi,
    private val locationsDao: LocationsDao,
    private val addressDao: AddressDao,
    private val subAddressDao: SubAddressDao,
    private val personDao: PersonDao,
    private val dispatcherProvider: DispatcherProvider
): LocationRepository {
    override fun locationsToVisitFor(effort: Effort): Flow<List<Location>> = TODO("not implemented")

    /**
     * Each DAO row for the effort and these coordinates is built into a Location.
     */
    override suspend fun allLocationsFor(effortId: String, latitude: Double, longitude: Double) =
        locationsDao.fetchLocationDisplayFromEffortLatLng(effortId, latitude, longitude).map { it.build() }

    override fun allLocationsMapFor(effort: Effort): Flow<HashMap<String, Location>> =
        locationsDao.fetchLocationDisplayFromEffort(effort.id)
            .map { it.map { locationDisplay ->
                locationDisplay.build()
            } }.map { list ->
                val map = HashMap<String, Location>()
                // The key is the two Doubles joined by a comma, so 40.5 and -73.25 give
                // "40.5,-73.25". A later location with the same coordinates overwrites an earlier
                // one.
                list.forEach { map["${it.latitude},${it.longitude}"] = it }
                map
            }

    override fun addressesFor(effort: Effort, reversed: Boolean): Flow<List<Address>> = TODO("not implemented")

    override fun fetchLocationsFor(effort: Effort): Flow<ApiResult<Unit>> =
        flow {
            // The locations are saved before Unit is emitted, so a collector sees the emission
            // only after every store write has returned.
            val locationsResponse = locationApi.getLocationsCoroutines(effort.campaignId, effort.id)
            saveLocations(locationsResponse.items)
            emit(Unit)
        }.toApiResult()

    private suspend fun saveLocations(locations: List<Location>) {
        val addresses = locations.flatMap { it.addresses }
        // An address with null sub-addresses or people adds nothing here, instead of failing.
        val subAddresses = addresses.flatMap { address -> address.subAddresses?: emptyList() }
        val addressPeople = addresses.flatMap { address ->  address.people?: emptyList()}
        val people = addressPeople + subAddresses.flatMap { it.people }

        // Locations, addresses and sub-addresses are written in that order, before the people.
        locationsDao.saveCoroutines(locations)
        addressDao.saveCoroutines(addresses)
        subAddressDao.saveCoroutines(subAddresses)

        // The first location's effortId is used to load stored people for the whole batch. With no
        // locations there are no people to match.
        val localPeople = (locations.firstOrNull()?.let { personDao.fetchPeopleFor(it.effortId).first() } ?: emptyList())
            .map { it.guid to it }.toMap()
        // Keep the stored status unless the incoming one should replace it
        people.forEach {
            // storedPerson is the stored copy, matched by guid. A person not stored yet keeps the
            // incoming status.
            val storedPerson = localPeople[it.guid]
            // When shouldUpdateStatus is false, the incoming person takes the stored status, so
            // the API value does not replace it.
            if (storedPerson != null && !storedPerson.status.shouldUpdateStatus(it.status)) {
                it.status = storedPerson.status
            }
        }

        // People are saved only after their statuses are merged.
        personDao.saveCoroutines(people)
    }

    override suspend fun createLocationFor(person: Person, atLocation: android.location.Location?) {
        // A null location becomes 0.0. The value is rounded half-even to six decimals, so
        // 12.34567891 becomes 12.345679, and the same value is used for the lookup and for a new
        // Location.
        val latitude = BigDecimal(atLocation?.latitude ?: 0.0).setScale(6, RoundingMode.HALF_EVEN).toDouble()
        val longitude = BigDecimal(atLocation?.longitude ?: 0.0).setScale(6, RoundingMode.HALF_EVEN).toDouble()
        val nearestLocation = allLocationsFor(person.effortId, latitude, longitude)
        // With no location found, a new location and address are created and the person is linked
        // to that address before the three saves.
        if (nearestLocation.isEmpty()) {
            val location = Location(person.effortId, latitude, longitude)
            val address = Address(location.id, person)
            person.addressId = address.id
            locationsDao.saveCoroutines(location)
            addressDao.saveCoroutines(address)
            personDao.saveCoroutines(person)
        } else {
            val location = nearestLocation[0]
            // An address matches when its addressName equals the person's address. Only the first
            // location and the first match are used.
            val matchingAddresses = location.addresses.filter { it.addressName == person.address }
            if (matchingAddresses.isEmpty()) {
                val newAddress = Address(location.id, person)
                person.addressId = newAddress.id
                addressDao.saveCoroutines(newAddress)
            } else {
                person.addressId = matchingAddresses[0].id
            }
            personDao.saveCoroutines(person)
        }
    }

    override fun allVisitedFor(effort: Effort): Flow<Boolean>  = TODO("not implemented")

    override fun locationWith(locationId: String, effortId: String): Flow<Location?> {
        return locationsDao.fetchLocationDisplayWith(locationId, effortId).map {
            // Only the first row is built. An empty result gives null.
            it.firstOrNull()?.build()
        }
    }
}
