/*
 * Adapts a collector of single interactions to receive lists: each list becomes its first row
 * built into an Interaction, or null when empty.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.FlowCollector

class SubmitInteractionCollector(private val collector: FlowCollector<Interaction?>):
    FlowCollector<List<InteractionWithAnswers>> {

    override suspend fun emit(value: List<InteractionWithAnswers>) {
        val interaction = value.firstOrNull()
            ?.build()
        collector.emit(interaction)
    }
}
