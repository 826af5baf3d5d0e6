/*
 * Adapts a flow of interaction lists into a flow of single interactions by wrapping the downstream
 * collector.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractionForFlow(
    private val upstream: Flow<List<Interaction>>
): Flow<Interaction?> {
    override suspend fun collect(collector: FlowCollector<Interaction?>) {
        // Each upstream list is passed on as its last element, or null when empty.
        upstream.collect(InteractionForFlowCollector(collector))
    }
}
