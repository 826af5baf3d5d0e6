/*
 * Models one address in an effort together with the people and sub-addresses found there, and
 * derives display text and visit state from them. Its status combines the statuses of the
 * sub-addresses and people into one value, computed once and cached. The other derived properties
 * are recomputed on every read, either by filtering for visibility or by checking each person's
 * survey and disposition state.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.DispositionType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.LocationRowDisplayable
import java.util.UUID

data class Address(
    var id: String,
    var locationId: String,
    var effortId: String,
    var addressName: String,
    var streetNumber: String,
    var streetName: String
) : HasStatus(), LocationRowDisplayable {
    var people: List<Person>? = null

    var subAddresses: List<SubAddress>? = null

    // Builds an address for the given person with a freshly generated id.
    constructor(locationId: String, person: Person) : this(
        id = UUID.randomUUID().toString(),
        locationId = locationId,
        effortId = person.effortId,
        addressName = person.address,
        streetNumber = person.streetNumber,
        streetName = person.streetName
    )

    /**
     * The value is cached on first read, so assigning people or subAddresses later leaves status
     * unchanged. The delegate field is transient, so serializers that honor that modifier skip the
     * cache.
     */
    @delegate:Transient
    override val status: PersonStatus by lazy {
        val statusChildren = mutableListOf<HasStatus>()
        subAddresses?.let { statusChildren.addAll(it) }
        people?.let { statusChildren.addAll(it) }
        PersonStatus.revisitStatusFrom(statusChildren)
    }

    /**
     * Appends the single visible sub-address name only when no visible people exist. For example,
     * "12 Oak St" with one visible sub-address "Unit B" gives "12 Oak St, Unit B". A null people
     * list counts as zero, and a null subAddresses list yields the bare name.
     */
    val fullAddressName: String
        get() {
            val subAddresses = this.subAddresses?.filter { it.status.isVisible() }
            val people = this.people?.filter { it.status.isVisible() }?.size ?: 0
            return if (subAddresses?.size == 1 &&
                people == 0
            )
                "$addressName, ${subAddresses[0].name}"
            else
                "$addressName"
        }

    /**
     * True only when subAddresses is a non-null empty list and people has exactly one entry. If
     * subAddresses is null, the result is false.
     */
    val singlePerson: Boolean
        get() = subAddresses?.size == 0 && people?.size == 1

    val isContacted: Boolean
        get() = people?.map { it.isSurveyed() }?.contains(true) ?: false

    val isContactedByWorker: Boolean
        get() = people?.map { it.isSurveyedByWorker() }?.contains(true) ?: false

    val isAttempted: Boolean
        get() = people?.map { it.status != PersonStatus.UNVISITED }?.contains(true) ?: false

    /**
     * A person counts only when the overall status and the worker's own disposition both show a
     * visit. If people is null, the result is false.
     */
    val isAttemptedByWorker: Boolean
        get() = people?.map {
            it.status != PersonStatus.UNVISITED &&
                    it.workerDispositionId != null &&
                    it.workerDispositionId != DispositionType.Unvisited.id
        }?.contains(true) ?: false
}
