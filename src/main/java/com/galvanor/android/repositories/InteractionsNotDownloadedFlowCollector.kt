/*
 * Builds an Interaction from every element of each emitted list and forwards them in the same
 * order; an empty list yields an empty list.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.FlowCollector

class InteractionsNotDownloadedFlowCollector(
    private val collector: FlowCollector<List<Interaction>>
) : FlowCollector<List<InteractionWithAnswers>> {
    override suspend fun emit(value: List<InteractionWithAnswers>) {
        collector.emit(value.map { it.build() })
    }
}
