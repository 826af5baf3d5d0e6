/*
 * Updates one person, wrapped in a one-element list, with the optional location, then saves the
 * interaction only after that update returns.
 */
package com.galvanor.android.repositories

import android.location.Location

import com.galvanor.android.models.Interaction
import com.galvanor.android.models.Person

internal suspend fun InteractionRepositoryImp.saveWithPerson(person: Person, location: Location?, interaction: Interaction) {
    personRepository.addOrUpdate(listOf(person), location)
    saveCoroutines(interaction)
}
