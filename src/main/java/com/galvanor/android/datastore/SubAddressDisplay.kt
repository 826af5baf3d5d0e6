/*
 * Pairs a sub-address with the people who share its subcode. build stores them on the same
 * sub-address and returns it.
 */
package com.galvanor.android.datastore

import androidx.room.Embedded
import androidx.room.Relation
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress

class SubAddressDisplay(
    @Embedded var subAddress: SubAddress,
    @Relation(
        parentColumn = "subcode",
        entity = Person::class,
        entityColumn = "subcode"
    )
    var people: List<Person>
)
{
    fun build(): SubAddress{
        subAddress.people = people
        return subAddress
    }
}
