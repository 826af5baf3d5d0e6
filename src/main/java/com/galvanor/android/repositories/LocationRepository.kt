/*
 * Declares how callers reach effort-scoped location data: most reads return Flows to collect,
 * while creating a location and the coordinate lookup are suspend calls that finish once.
 */
package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Address
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Location
import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    fun locationWith(locationId: String, effortId: String): Flow<Location?>

    fun locationsToVisitFor(effort: Effort): Flow<List<Location>>

    fun allVisitedFor(effort: Effort): Flow<Boolean>

    fun allLocationsMapFor(effort: Effort): Flow<HashMap<String, Location>>

    fun fetchLocationsFor(effort: Effort): Flow<ApiResult<Unit>>

    /**
     * The platform Location is fully qualified because the models Location owns the imported name;
     * null is allowed here.
     */
    suspend fun createLocationFor(person: Person, atLocation: android.location.Location?)

    fun addressesFor(effort: Effort, reversed: Boolean): Flow<List<Address>>

    suspend fun allLocationsFor(effortId: String, latitude: Double, longitude: Double): List<Location>
}
