/*
 * Counts total, attempted and contacted entries, overall and for the worker, from either a list of
 * people or a list of addresses. The address path runs each address and each of its sub-addresses
 * through the private add overloads.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.PersonStatus

class Counter(var total: Int = 0,
              var contacted: Int = 0,
              var attempted: Int = 0,
              var contactedByWorker: Int = 0,
              var attemptedByWorker: Int = 0) {

    constructor(people: Array<Person>) : this() {
        total = people.size
        contacted = people.filter { it.isSurveyed() }.size
        contactedByWorker = people.filter { it.isSurveyedByWorker() }.size
        // Any status other than UNVISITED counts as attempted.
        attempted = people.filter { it.status != PersonStatus.UNVISITED }.size
        attemptedByWorker = people.filter { it.isVisitedByWorker() }.size
    }

    constructor(addresses: Array<Address>) : this() {
        addresses.forEach { address ->
            add(address)
            address.subAddresses?.forEach { add(it) }
        }
    }

    private fun add(address: Address) {

        // Addresses with null or empty people are skipped, so an address with no people but two
        // sub-addresses adds 2 to total, not 3.
        if (address.people?.isNotEmpty() == true) {
            total++
            if (address.isContacted) contacted++
            if (address.isContactedByWorker) contactedByWorker++
            if (address.isAttempted) attempted++
            if (address.isAttemptedByWorker) attemptedByWorker++
        }
    }

    private fun add(subAddress: SubAddress) {
        total++
        if (subAddress.isContacted()) contacted++
        if (subAddress.isContactedByWorker()) contactedByWorker++
        if (subAddress.isAttempted()) attempted++
        if (subAddress.isAttemptedByWorker()) attemptedByWorker++
    }
}
