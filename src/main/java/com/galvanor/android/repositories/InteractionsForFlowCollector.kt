/*
 * Converts each emitted InteractionWithAnswers list by calling build on every element, keeping
 * order and size, so an empty list is forwarded empty.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.FlowCollector

class InteractionsForFlowCollector(
    private val collector: FlowCollector<List<Interaction>>
) : FlowCollector<List<InteractionWithAnswers>> {
    override suspend fun emit(value: List<InteractionWithAnswers>) {
        collector.emit(value.map { it.build() })
    }
}
