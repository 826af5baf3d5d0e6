/*
 * Assembles an Address from loaded data: build writes the built sub-addresses and the people onto
 * the stored address, then returns that same instance.
 */
package com.galvanor.android.datastore

import com.galvanor.android.models.Address
import com.galvanor.android.models.Person

class AddressDisplay(
    var address: Address,
    var subAddresses: List<SubAddressDisplay>,
    var people: List<Person>
) {
    fun build(): Address {
        address.subAddresses = subAddresses.map { it.build() }
        address.people = people
        return address
    }
}
