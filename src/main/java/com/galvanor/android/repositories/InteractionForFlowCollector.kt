/*
 * Forwards each emitted interaction list downstream as its last element; an empty list is
 * forwarded as null rather than skipped.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Interaction

import kotlinx.coroutines.flow.FlowCollector

class InteractionForFlowCollector(
    private val collector: FlowCollector<Interaction?>
) : FlowCollector<List<Interaction>> {
    override suspend fun emit(value: List<Interaction>) {
        collector.emit(value.lastOrNull())
    }
}
