/*
 * Stores the people with the optional location first, then the interactions; if the person update
 * throws, no interactions are saved.
 */
package com.galvanor.android.repositories

import android.location.Location

import com.galvanor.android.models.Interaction
import com.galvanor.android.models.Person

internal suspend fun InteractionRepositoryImp.saveWithPeople(people: List<Person>, location: Location?, interactions: List<Interaction>){
    personRepository.addOrUpdate(people, location)
    saveCoroutines(interactions)
}
