/*
 * Adapts a flow of InteractionWithAnswers lists into a flow of Interaction lists; each collect
 * call starts a fresh upstream collection with a converting collector.
 */
package com.galvanor.android.repositories

import com.galvanor.android.datastore.InteractionWithAnswers
import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractionsForFlow(
    private val upstream: Flow<List<InteractionWithAnswers>>
): Flow<List<Interaction>> {
    override suspend fun collect(collector: FlowCollector<List<Interaction>>) {
        upstream.collect(InteractionsForFlowCollector(collector))
    }
}
