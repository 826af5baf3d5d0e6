/*
 * Represents an effort's map point, whose people and status are derived from its attached
 * addresses, and measures the distance to another point. The secondary constructor derives the id
 * from effort and coordinates, so equal inputs give equal keys. people, status and singlePerson
 * are recomputed on each read from the current addresses.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.LocationRowDisplayable
import com.squareup.moshi.Json

data class Location (var id : String, var effortId: String, @Json(name="lat")var latitude : Double, @Json(name="lng")var longitude : Double) : HasStatus(), LocationRowDisplayable
{
    var addresses : List<Address> = listOf<Address>()

    companion object
    {
        fun buildLocationKey(effortId: String, latitude: Double, longitude: Double) : String {
            // For example, effort "e1" at 1.5, 2.0 gives "e1-1.5-2.0".
            return "$effortId-$latitude-$longitude"
        }
    }

    constructor(effortId: String, latitude: Double, longitude: Double) : this(buildLocationKey(effortId, latitude, longitude), effortId, latitude, longitude)

    val people : List<Person> get()
    {
        // Gathers each address's people, then its sub-addresses' people, in order; null lists are
        // skipped and duplicates are kept.
        var all = mutableListOf<Person>()
        addresses.forEach { address ->
            address.people?.let { people -> all.addAll(people) }
            address.subAddresses?.forEach {
                all.addAll(it.people)
            }
        }

        return all;
    }

    override val status: PersonStatus get() {
        return PersonStatus.revisitStatusFrom(addresses)
    }

    val singlePerson : Boolean get()
    {
        // A null subAddresses list makes this false, since null == 0 fails.
        return addresses.size == 1 && addresses.get(0).subAddresses?.size == 0 && people.size == 1
    }

    fun distanceTo( other : Location) : Float
    {
        val currentLocation = android.location.Location("current")
        currentLocation.latitude = latitude
        currentLocation.longitude = longitude
        val otherLocation = android.location.Location("other")
        otherLocation.latitude = other.latitude
        otherLocation.longitude = other.longitude

        // Android returns the approximate distance in meters.
        return currentLocation.distanceTo(otherLocation)
    }
}
