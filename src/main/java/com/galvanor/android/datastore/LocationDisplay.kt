/*
 * Pairs a location with the addresses whose guid equals its addressGuid. build converts each one
 * and stores them on the same location it returns.
 */
package com.galvanor.android.datastore

import androidx.room.Embedded
import androidx.room.Relation
import com.galvanor.android.models.Address
import com.galvanor.android.models.Location

class LocationDisplay(
    @Embedded var location: Location,
    @Relation(
        entity = Address::class,
        parentColumn = "addressGuid",
        entityColumn = "guid"
    )
    var addresses: List<AddressDisplay>
)
{
    fun build(): Location{
        location.addresses = addresses.map { it.build() }
        return this.location
    }
}
