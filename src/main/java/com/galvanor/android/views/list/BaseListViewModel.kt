/*
 * Maps a list row to a flow saying whether its interactions are uploading. It asks
 * InteractionRepository only when the row stands for exactly one person, and otherwise falls back
 * to a flow that emits false once.
 */
package com.galvanor.android.views.list

import com.galvanor.android.models.Address
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.views.BaseViewModel
import com.galvanor.android.views.LocationRowDisplayable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

open class BaseListViewModel(private val interactionRepository: InteractionRepository) : BaseViewModel() {

    fun uploadingItem(item: LocationRowDisplayable): Flow<Boolean> =
        when (item) {
            is Address -> {
                // Multi-person addresses have no single person to ask, so they get the false
                // fallback.
                if (item.singlePerson) {
                    // Null people makes let yield null, which also lands on the fallback.
                    item.people?.first()?.let { person ->
                        interactionRepository.interactionsUploadingFor(person = person)
                    }
                } else {
                    null
                }
            }
            is SubAddress -> {
                if (item.singlePerson) {
                    interactionRepository.interactionsUploadingFor(item.people.first())
                } else {
                    null
                }
            }
            is Person -> {
                interactionRepository.interactionsUploadingFor(person = item)
            }
            else -> {
                null
            }
        } ?: flow { emit(false) }
}
