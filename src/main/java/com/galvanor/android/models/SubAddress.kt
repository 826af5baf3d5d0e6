/*
 * Groups the people found at one sub-address of an address and derives attempt, contact and
 * revisit status from them. The boolean checks rescan people on every call, so an empty list makes
 * each of them false.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.DispositionType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.LocationRowDisplayable

data class SubAddress(
    var id: String,
    var addressId: String,
    var effortId: String,
    var type: String,
    var name: String
) : HasStatus(), LocationRowDisplayable {

    val singlePerson: Boolean get() {
        return people.size == 1
    }

    fun isAttempted(): Boolean {
        return people.map { it.status != PersonStatus.UNVISITED }.contains(true)
    }

    fun isAttemptedByWorker(): Boolean {
        val unvisitedDispositionId = DispositionType.Unvisited.id
        // True if any person has a non-UNVISITED status and a worker disposition that is set and
        // differs from the Unvisited disposition id.
        return people.map {
            it.status != PersonStatus.UNVISITED && it.workerDispositionId != null && it.workerDispositionId != unvisitedDispositionId
        }.contains(true)
    }

    fun isContacted(): Boolean {
        return people.map { it.isSurveyed() }.contains(true)
    }

    fun isContactedByWorker(): Boolean {
        return people.map { it.isSurveyedByWorker() }.contains(true)
    }

    var people = listOf<Person>()

    // computed once from the people present at first access
    @delegate:Transient
    override val status: PersonStatus by lazy {
        PersonStatus.revisitStatusFrom(people)
    }
}
